/*
 * Shows a static screen whose only wired control is an install button, with taps handled by an
 * InstallButtonClickListener that receives this fragment.
 */
package com.soltevan.pricelist.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltevan.pricelist.R;

import app.pricelist.common.listeners.InstallButtonClickListener;

public class TransactionsFragment extends Fragment {

    public View rootView;
    public TextView installButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_transactions, container, false);

        installButton = rootView.findViewById(R.id.tvBtnInstall);
        installButton.setOnClickListener(new InstallButtonClickListener(this));

        return rootView;
    }
}
