package moblie.bikerenterz;

import android.content.Context;

import androidx.fragment.app.Fragment;

import moblie.bikerenterz.views.customviews.CustomProgressDialog;

/**
 * The fragments' common base: the progress dialog they show while a request runs.
 */
public class BaseFragment extends Fragment {

    public CustomProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        progressDialog = new CustomProgressDialog(context, false);
    }
}
