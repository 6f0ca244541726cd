package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.soltevan.pricelist.R;

/**
 * Subclasses set layoutId before onCreateView runs. onCreateView inflates layoutId into rootView and then calls the
 * three abstract hooks in order.
 */
public abstract class BaseFragment extends DialogFragment {
    
    public int layoutId;
    public View rootView;
    
    /**
     * This works only after onCreateView has assigned rootView. An earlier call fails on a null rootView.
     */
    public View findView(int id) {
        return this.rootView.findViewById(id);
    }
    
    public abstract void bindData();
    
    public abstract void initViews();
    
    public abstract void setListeners();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        
        // initViews must run first, because bindData and setListeners use the view fields it
        // assigns.
        initViews();
        bindData();
        setListeners();
        
        return rootView;
    }
}
