/*
 * Hosts a search box above a container that swaps between two child fragments: the default
 * community list while the box is empty, and the write fragment while it holds text. Each
 * non-empty edit also passes the text to writeFragment.keyword. Back, from the top-bar icon or
 * from handleBack, first clears any search text and only then finishes.
 */
package com.pridelix.broadband.fragment.homepage.broadbandpackage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.MyBaseFragment;

public class CommunityShowFragment extends MyBaseFragment {
    @Bind(R.id.iv_top_bar_left)
    ImageView ivTopBarLeft;
    @Bind(R.id.et_village_search)
    EditText etVillageSearch;
    @Bind(R.id.fl_content)
    FrameLayout flContent;


    /**
     * Fresh children by default; setupViews replaces each with the instance the child fragment
     * manager already holds under its class-name tag.
     */
    CommunityDefaultShowFragment defaultFragment = new CommunityDefaultShowFragment();
    CommmunityWriteShowFragment writeFragment = new CommmunityWriteShowFragment();
    private Fragment currentFragment;


    /**
     * Hides the current child in the same transaction that shows target or adds it to fl_content
     * under tag. The first non-empty search adds the write fragment, and later switches only show
     * it. currentFragment is updated in every case.
     */
    final void switchFragment(Fragment target, String tag) {
        if (target.isAdded()) {
            getChildFragmentManager().beginTransaction().hide(currentFragment).show(target).commit();
        } else {
            getChildFragmentManager().beginTransaction().hide(currentFragment).add(R.id.fl_content, target,tag).commit();
        }
        currentFragment = target;
    }

    final void onBackClick(View v) {
        finishThis();
    }

    private void setupViews() {
        ivTopBarLeft.setOnClickListener(this::onBackClick);
        // currentFragment is set before the text watcher can fire, so switchFragment always has
        // something to hide. Children kept by the child fragment manager are reused; otherwise the
        // default child is added under its tag, so later switches to it only show it.
        Fragment restoredDefault = getChildFragmentManager().findFragmentByTag(CommunityDefaultShowFragment.class.getSimpleName());
        Fragment restoredWrite = getChildFragmentManager().findFragmentByTag(CommmunityWriteShowFragment.class.getSimpleName());
        if (restoredDefault != null) {
            defaultFragment = (CommunityDefaultShowFragment) restoredDefault;
        }
        if (restoredWrite != null) {
            writeFragment = (CommmunityWriteShowFragment) restoredWrite;
        }
        // After restoration, the visible child is the write fragment when it is added and not
        // hidden; otherwise it is the default fragment.
        if (defaultFragment.isAdded()) {
            currentFragment = writeFragment.isAdded() && !writeFragment.isHidden() ? writeFragment : defaultFragment;
        } else {
            currentFragment = defaultFragment;
            getChildFragmentManager().beginTransaction().add(R.id.fl_content, defaultFragment, CommunityDefaultShowFragment.class.getSimpleName()).commit();
        }

        etVillageSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs on every edit. Typing "ab" fires twice, each time switching to the write
            // fragment and publishing the full text; deleting back to empty switches to the
            // default fragment.
            @Override
            public void afterTextChanged(Editable s) {
                String search = etVillageSearch.getText().toString();
                if (TextUtils.isEmpty(search)){
                    switchFragment(defaultFragment,CommunityDefaultShowFragment.class.getSimpleName());
                }else{
                    switchFragment(writeFragment,CommmunityWriteShowFragment.class.getSimpleName());
                    writeFragment.keyword.setValue(search);
                }
            }
        });
    }

    /**
     * The first back press with text clears it, and setText("") also fires the watcher, which
     * switches to the default fragment; the explicit switch repeats that. A press with an empty
     * box finishes.
     */
    public void handleBack(){
        if (TextUtils.isEmpty(etVillageSearch.getText().toString())){
    finishThis();
}else{
    etVillageSearch.setText("");
    switchFragment(defaultFragment,CommunityDefaultShowFragment.class.getSimpleName());
}
    }

    /**
     * The views are bound before setupViews because it attaches listeners to them and adds the
     * default child into fl_content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_village_show, container, false);
        ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
