/*
 * Combines a label view and an EditText from one layout into a field configured from XML
 * attributes. init inflates the layout and calls the bindViews, configureInput and attachListeners
 * hooks that subclasses override. Only then does it apply label, hint, input type, editable and
 * required from the attributes. An attribute therefore overrides what configureInput set, unless
 * that attribute is absent.
 */
package com.soltevan.pricelist.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltevan.pricelist.R;

import app.pricelist.common.UiHelper;

public class LabeledEditText extends RelativeLayout {
    public View root;
    public TextView labelView;
    public EditText inputView;
    public boolean required = false;

    public LabeledEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet, 0, 0);
    }

    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Resources.Theme theme = context.getTheme();
        int[] attrArray = R.styleable.LabeledEditText;
        TypedArray attr = theme.obtainStyledAttributes(attrs, attrArray, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this as parent so its layout_ attributes apply, but attached only by
        // addView at the end of init.
        root = inflater.inflate(R.layout.labeled_edit_text, this, false);
        // Must run before the setters below, which all use labelView and inputView.
        bindViews();
        configureInput();
        attachListeners();

        try {
            String hint = attr.getString(R.styleable.LabeledEditText_hint);
            String label = attr.getString(R.styleable.LabeledEditText_label);
            setLabel(label);
            // setLabel also sets the hint to the label, so this call is what applies a separate
            // hint attribute.
            setHint(UiHelper.isNullOrEmpty(hint) ? getLabel() : hint);
            int type = attr.getInt(R.styleable.LabeledEditText_inputType, InputType.TYPE_NULL);
            setInputType(type);
            // Without the attribute, the field stays as configureInput left it.
            boolean editable = attr.getBoolean(R.styleable.LabeledEditText_editable, inputView.isFocusable());
            setEditable(editable);
            boolean required = attr.getBoolean(R.styleable.LabeledEditText_required, false);
            setRequired(required);
        } finally {
            attr.recycle();
        }
        addView(root);
    }

    public void configureInput() {
    }

    /**
     * The inner views have the same ids in every field, so each field keeps their state under its
     * own id; otherwise a restored form gives every field the last field's text.
     */
    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        SparseArray<Parcelable> inner = new SparseArray<>();
        super.dispatchSaveInstanceState(inner);
        Bundle state = new Bundle();
        state.putSparseParcelableArray("inner", inner);
        container.put(getId(), state);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Nothing is restored when no Bundle was saved under this field's id.
        Parcelable state = container.get(getId());
        if (state instanceof Bundle) {
            super.dispatchRestoreInstanceState(((Bundle) state).getSparseParcelableArray("inner"));
        }
    }

    public void bindViews() {
        labelView = root.findViewById(R.id.label);
        inputView = root.findViewById(R.id.input);
    }

    public void attachListeners() {
    }

    /**
     * Float.parseFloat ignores surrounding spaces, so " 12.5 " gives 12.5, while empty or
     * non-numeric text gives 0.
     */
    public float getFloat() {
        try {
            return Float.parseFloat(getText());
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    public String getHint() {
        return inputView.getHint().toString();
    }

    public String getLabel() {
        return labelView.getText().toString();
    }

    public String getText() {
        return inputView.getText().toString();
    }

    /**
     * Only focusability changes; the same background is set in both states.
     */
    public void setEditable(boolean editable) {
        inputView.setFocusable(editable);
        inputView.setBackgroundResource(R.drawable.bg_labeled_edit_text);
    }

    /**
     * String.valueOf turns a null argument into the text "null". setText behaves the same way.
     */
    public void setHint(Object hint) {
        inputView.setHint(String.valueOf(hint));
    }

    /**
     * TYPE_NULL, which init passes when the attribute is absent, is ignored so the current input
     * type stays.
     */
    public void setInputType(int type) {
        if (type == InputType.TYPE_NULL) return;
        inputView.setInputType(type);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        inputView.setOnClickListener(l);
    }

    public void setLabel(Object labelText) {
        // A null label hides the label view and leaves both the label and the hint empty.
        if (null == labelText) labelView.setVisibility(View.GONE);
        labelView.setText(null == labelText ? "" : String.valueOf(labelText));
        setHint(getLabel());
    }

    /**
     * Appends " *" each time it is called with true, so two calls give two stars, and false
     * removes none. Because setLabel resets the hint, a required field's hint becomes the starred
     * label.
     */
    public void setRequired(boolean required) {
        this.required = required;
        if (required) setLabel(getLabel() + " *");
    }

    public void setText(Object text) {
        inputView.setText(String.valueOf(text));
    }
}
