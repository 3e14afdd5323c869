/*
 * Abstract base for match-data fragments, adding nothing to BaseRefreshFragment.
 */
package com.dq17.ballworld.score.ui.match.score.fragment;

import com.yb.ballworld.common.base.BaseRefreshFragment;

public abstract class MatchDataBaseFragment extends BaseRefreshFragment {

}
