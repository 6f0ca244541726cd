package app.category;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import app.pricelist.common.UiHelper;
import app.base.BaseFragment;
import app.model.Category;
import app.data.tasks.CategoryTasks;

import com.soltevan.pricelist.Database;
import com.soltevan.pricelist.R;
import com.soltevan.pricelist.widgets.LabeledEditText;

/**
 * One dialog serves both adding and editing. A non-null category puts it in edit mode.
 */
public class CategoryEditFragment extends BaseFragment implements View.OnClickListener {
    
    public CategoryTasks repository;
    
    public Activity activity;
    
    public TextView titleView;
    public TextView cancelButton;
    public TextView saveButton;
    
    public LabeledEditText nameInput;
    public LabeledEditText descriptionInput;
    
    public Category category = null;
    
    @Override
    public void bindData() {
        // In add mode, the title and the save button keep the texts set in the layout.
        if (category != null) {
            this.titleView.setText("Edit Category");
            
            this.nameInput.setText(category.name);
            this.descriptionInput.setText(category.getDescription());
            
            this.saveButton.setText("Save");
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This must be set before onCreateView inflates layoutId.
        layoutId = R.layout.fragment_save_category;
        
        super.onCreate(savedInstanceState);
        
        // Get activity reference
        activity = getActivity();
        
        // Get Db instance
        Database db = Database.getInstance(activity);
        
        // Get Category tasks instance
        repository = new CategoryTasks(db.categoryDao());
        
        // Get the Bundle we passed as argument
        Bundle args = getArguments();
        
        // Get category object from args
        if (args != null && args.containsKey("name")) {
            // The "name" key alone selects edit mode, and a missing "id" reads as 0. These keys
            // match the ones CategorySelectedListener puts.
            category = new Category(args.getInt("id"), args.getString("name"), args.getString("description"));
        }
    }
    
    @Override
    public void onClick(View v) {
        // Cancel closes without saving. Save goes ahead only when validateFields accepts both
        // inputs.
        switch (v.getId()) {
            case R.id.tvBtnCancel:
                // Close add fragment
                this.dismiss();
                break;
            case R.id.tvBtnAdd:
                // Perform client-side field validations
                if (UiHelper.validateFields(activity, this.nameInput, this.descriptionInput)) {
                    // If all fields are valid, add a new category or update the existing one
                    if (this.category == null) {
                        // Get category properties
                        String name = this.nameInput.getText();
                        String description = this.descriptionInput.getText();
                        
                        // Create Category object
                        Category category = new Category(name, description);
                        
                        // Get category save success listener
                        CategoryAddedListener listener = new CategoryAddedListener(this);
                        
                        // Save the category in the DB
                        this.repository.new InsertCategoriesTask(listener).execute(category);
                    } else {
                        // Get category properties
                        String name = this.nameInput.getText();
                        String description = this.descriptionInput.getText();
                        
                        // Update category
                        this.category.name = name;
                        // The held Category is changed in place before the update task runs. It
                        // keeps the id read from the arguments.
                        this.category.description = description;
                        
                        // Get category update success listener
                        CategoryUpdatedListener listener = new CategoryUpdatedListener(this);
                        
                        // Update the category in the DB
                        this.repository.new UpdateCategoryTask(listener).execute(this.category);
                    }
                }
                break;
        }
    }
    
    @Override
    public void initViews() {
        this.titleView = (TextView) findView(R.id.tvTitle);
        this.cancelButton = (TextView) findView(R.id.tvBtnCancel);
        this.saveButton = (TextView) findView(R.id.tvBtnAdd);
        this.nameInput = (LabeledEditText) findView(R.id.letName);
        this.descriptionInput = (LabeledEditText) findView(R.id.letDescription);
    }
    
    @Override
    public void setListeners() {
        // Both buttons go to onClick, which tells them apart by view id.
        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }
}
