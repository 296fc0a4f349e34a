/*
 * Wraps the verification layout: phone text, code field, a CountdownView and a submit text. The
 * constructor looks up the four views by id and attaches a click callback only to submitText. A
 * tap on it calls VerifyFragment.resendVerifyCode, once the fragment has been set through
 * setVerifyFragment. The countdown view gets no listener in this class. bind checks the root's tag
 * before anything else runs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import cn.dalrerel.bong.R;
import cn.dalrerel.bong.account.login.VerifyFragment;
import cn.iwgang.countdownview.CountdownView;

/**
 * Binding of layout/stub_verify: the views that VerifyFragment uses, and clicks handed to it.
 */
public final class StubVerifyBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    /**
     * Slots 1 to 4 match the casts in the constructor; the array size of 5 in mapBindings leaves
     * room for slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.phone_text, 1);
        sViewsWithIds.put(R.id.code_edit_text, 2);
        sViewsWithIds.put(R.id.resend_countdown_view, 3);
        sViewsWithIds.put(R.id.submit_text, 4);
    }

    public final TextView phoneText;
    public final EditText codeEditText;
    public final CountdownView resendCountdownView;
    public final TextView submitText;
    private VerifyFragment verifyFragment;

    private StubVerifyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.phoneText = (TextView) bindings[1];
        this.codeEditText = (EditText) bindings[2];
        this.resendCountdownView = (CountdownView) bindings[3];
        this.submitText = (TextView) bindings[4];
        // Source id 1 is the only one; _internalCallbackOnClick ignores it because no other view
        // has a callback.
        this.submitText.setOnClickListener(new android.databinding.generated.callback.OnClickListener(this, 1));
        // Marks the root with this binding so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void setVerifyFragment(VerifyFragment verifyFragment) {
        this.verifyFragment = verifyFragment;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A click before the fragment is set is dropped.
        if (verifyFragment == null) {
            return;
        }
        // A tap on submitText leads here, so this call is what that view triggers.
        verifyFragment.resendVerifyCode();
    }

    public static StubVerifyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a root inflated from any other layout before the views are cast.
        if (!"layout/stub_verify_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StubVerifyBinding(bindingComponent, view);
    }
}
