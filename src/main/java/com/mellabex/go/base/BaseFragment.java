/*
 * Fragment base that reaches TheApplication through its host activity, so it must be attached
 * first.
 */
package com.mellabex.go.base;

import androidx.fragment.app.Fragment;

import com.mellabex.go.util.TheApplication;

public class BaseFragment extends Fragment {
    public TheApplication getTheApplication() {
        return (TheApplication) getActivity().getApplication();
    }
}
