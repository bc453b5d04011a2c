package moblie.bikerenterz;

import android.content.Context;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import moblie.bikerenterz.views.customviews.CustomProgressDialog;

/**
 * The fragments' common base: the progress dialog they show while a request runs, and the
 * ButterKnife binding of their views, released when the view is destroyed.
 */
public class BaseFragment extends Fragment {

    public CustomProgressDialog progressDialog;
    protected Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        progressDialog = new CustomProgressDialog(context, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
