/*
 * Inflates fragment_sign and returns it unattached to the container, with no view binding,
 * listeners or requests.
 */
package com.pridelix.broadband.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;

/**
 * 注册
 */
public class SignFragment extends MyBaseFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign, container, false);
        return view;
    }
}
