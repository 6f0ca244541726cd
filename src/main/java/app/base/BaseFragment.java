package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltevan.pricelist.R;

/**
 * Subclasses set layoutId before R runs. R inflates layoutId into rootView and then calls the
 * three abstract hooks in order.
 */
public abstract class BaseFragment extends c.m.b.c_2 {
    
    public int layoutId;
    public View rootView;
    
    /**
     * This works only after R has assigned rootView. An earlier call fails on a null rootView.
     */
    public View findView(int id) {
        return this.rootView.findViewById(id);
    }
    
    public abstract void bindData();
    
    public abstract void initViews();
    
    public abstract void setListeners();
    
    @Override
    public void N(Bundle savedInstanceState) {
        super.N(savedInstanceState);
        E0(2, R.style.CustomDialog);
    }
    
    @Override
    public View R(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        
        k();
        
        // initViews must run first, because bindData and setListeners use the view fields it
        // assigns.
        initViews();
        bindData();
        setListeners();
        
        return rootView;
    }
}
