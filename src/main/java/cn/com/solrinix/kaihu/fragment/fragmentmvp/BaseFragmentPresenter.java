/*
 * Base presenter; onAttach sets mFragment, and ChangeFragment swaps a container's fragment through
 * that fragment's manager.
 */
package cn.com.solrinix.kaihu.fragment.fragmentmvp;

public class BaseFragmentPresenter {
    protected BaseFragment<?> mFragment;

    public void ChangeFragment(int containerId, BaseFragmentIntent intent) {
        mFragment.getFragmentManager().beginTransaction().replace(containerId, intent.getFragment()).commit();
    }
}
