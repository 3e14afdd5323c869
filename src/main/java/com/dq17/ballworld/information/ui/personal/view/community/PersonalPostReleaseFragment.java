/*
 * Reuses the post-history fragment and only switches its view model to published posts, so the
 * list, paging and rows all come from the parent.
 */
package com.dq17.ballworld.information.ui.personal.view.community;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dq17.ballworld.information.ui.personal.vm.community.PersonalPostHistoryPresenter;
import com.yb.ballworld.information.data.ZoneParams;

/**
 * Posts a user published ("params": ZoneParams); the post history list on the user's posts.
 */
@Route(path = "/INFORMATION/PersonalPostReleaseFragment")
public class PersonalPostReleaseFragment extends PersonalPostHistoryFragment {

    public static PersonalPostReleaseFragment newInstance(ZoneParams params) {
        PersonalPostReleaseFragment fragment = new PersonalPostReleaseFragment();
        Bundle bundle = new Bundle();
        // The ZoneParams goes into the arguments as a Serializable under the "params" key.
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        // Runs after the parent's setup, so the release flag lands on the presenter the parent
        // configures. load reads the flag on every call, so any load started before this line
        // would still ask for the footprint list.
        super.initVM();
        getViewModel(PersonalPostHistoryPresenter.class).setRelease(true);
    }
}
