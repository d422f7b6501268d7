/*
 * Pairs each fragment with a presenter: BaseFragmentIntent stores the presenter class in the
 * arguments, and onAttach reads it back, creates it and links it to this fragment.
 */
package cn.com.solrinix.kaihu.fragment.fragmentmvp;

import android.app.Fragment;
import android.content.Context;

public class BaseFragment<T extends BaseFragmentPresenter> extends Fragment {
    protected T mPresenter;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        try {
            // Needs arguments from BaseFragmentIntent and a presenter with a public no-argument
            // constructor.
            mPresenter = ((Class<T>) getArguments().getSerializable(BaseFragmentIntent.PRESENTER)).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        mPresenter.mFragment = this;
    }
}
