package com.melritec.common.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.R;
import com.melritec.common.uiLib.listener.ShareListener;
import com.melritec.core.uitls.ScreenUtils;

import java.io.File;

import app.share.ShareContent;

/**
 * The community's share sheet: an optional preview (a share card or a picture, given by the
 * subclass), then "share to another app" and "cancel". Sharing hands the picture file when there is
 * one, else the title, text and link, to the system share chooser, and tells the ShareListener
 * which way it went ("system"). A subclass with a binding layout (getBindingResId, B its binding)
 * gets that layout as its preview, bound in mBinding and filled by setMyShareContent.
 */
public class CommonBaseShareDialog<B extends ViewDataBinding> extends DialogFragment {
    public static final String PLATFORM_SYSTEM = "system";
    protected static final String KEY_CONTENT = "share_content";

    protected ShareContent shareContent;
    protected ShareListener shareListener;

    public void setShareContent(ShareContent content) {
        this.shareContent = content;
    }

    public ShareContent getShareContent() {
        ShareContent own = shareContent();
        if (own != null) {
            return own;
        }
        if (shareContent == null && getArguments() != null) {
            shareContent = (ShareContent) getArguments().getSerializable(KEY_CONTENT);
        }
        return shareContent;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /** The card or picture shown above the share rows; none by default. */
    @Nullable
    protected View createPreview(@NonNull Context context) {
        int layoutId = getBindingResId();
        if (layoutId == 0) {
            return null;
        }
        View root = LayoutInflater.from(context).inflate(layoutId, null, false);
        mBinding = bindingOf(root);
        initParams();
        setMyShareContent();
        return root;
    }

    /** The picture to share, if any; by default the share content's file. */
    @Nullable
    protected File getShareFile() {
        if (savedImage != null) {
            return savedImage;
        }
        ShareContent content = getShareContent();
        return content == null ? null : content.file;
    }

    /** What goes out as text: title, text and link, those that are set, one per line. */
    public String getShareText() {
        ShareContent content = getShareContent();
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content.title, content.text, content.webPageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        return text.toString();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View preview = createPreview(requireContext());
        if (preview != null) {
            root.addView(preview);
        }
        LinearLayout strip = new LinearLayout(requireContext());
        strip.setOrientation(LinearLayout.HORIZONTAL);
        int[] targets = {R.string.community_share_to_app};
        String[] platforms = {PLATFORM_SYSTEM};
        for (int i = 0; i < Math.min(showStrip(), targets.length); i++) {
            String platform = platforms[i];
            TextView target = row(targets[i], v -> shareTo(platform));
            target.setMaxLines(showTwoLineText() ? 2 : 1);
            strip.addView(target, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(strip);
        root.addView(row(R.string.community_share_cancel, v -> dismissAllowingStateLoss()));
        return root;
    }

    /** Hands the picture or the text to the system chooser and reports the platform. */
    protected void shareTo(String platform) {
        Intent send = new Intent(Intent.ACTION_SEND);
        File file = getShareFile();
        if (file != null && file.exists()) {
            send.setType("image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", file));
        } else {
            send.setType("text/plain").putExtra(Intent.EXTRA_TEXT, getShareText());
        }
        startActivity(Intent.createChooser(send, null));
        if (shareListener != null) {
            shareListener.share(platform);
        }
        onShared(platform);
        dismissAllowingStateLoss();
    }

    /** Called after a share went out; subclasses pass it on. */
    protected void onShared(String platform) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (shareListener != null) {
            shareListener.dismiss();
        }
    }

    private TextView row(int text, View.OnClickListener listener) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = ScreenUtils.dp2px(14);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(listener);
        return view;
    }

    protected B mBinding;
    /** The picture saveViewToImage made last: shared instead of the content's file. */
    private File savedImage;

    /** The preview's binding layout (its binding is B); 0 for none, the plain sheet. */
    protected int getBindingResId() {
        return 0;
    }

    /** Reads what the preview needs, before it is filled; nothing by default. */
    protected void initParams() {
    }

    /** Fills the preview's views (mBinding); nothing by default. */
    protected void setMyShareContent() {
    }

    /** The content this dialog shares, made by the subclass; null to share the one set or passed in the arguments. */
    @Nullable
    protected ShareContent shareContent() {
        return null;
    }

    /** How many share targets the strip shows at most; all by default. */
    protected int showStrip() {
        return Integer.MAX_VALUE;
    }

    /** Whether a target's label may take two lines; one by default. */
    protected boolean showTwoLineText() {
        return false;
    }

    /** Hears where saveViewToImage put the picture: its path, or null when none was made. */
    public interface ImageSaveCallback {
        void onSaved(@Nullable String path);
    }

    /**
     * Draws the view as it is laid out on screen into a PNG in the cache folder and hands its path
     * to the callback; that picture is then the one shared. A missing or not yet laid out view, or
     * a failed write, gives null.
     */
    protected void saveViewToImage(@Nullable View view, @NonNull ImageSaveCallback callback) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            callback.onSaved(null);
            return;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        File file = new File(view.getContext().getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        if (!com.melritec.core.uitls.BitmapUtils.saveToFile(bitmap, file.getPath())) {
            callback.onSaved(null);
            return;
        }
        savedImage = file;
        callback.onSaved(file.getAbsolutePath());
    }

    /** The binding of the preview: B's static bind(View), B read from the subclass's type arguments. */
    @SuppressWarnings("unchecked")
    private B bindingOf(View root) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            java.lang.reflect.Type type = c.getGenericSuperclass();
            if (type instanceof java.lang.reflect.ParameterizedType) {
                for (java.lang.reflect.Type arg : ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewDataBinding.class.isAssignableFrom((Class<?>) arg) && arg != ViewDataBinding.class) {
                        try {
                            return (B) ((Class<?>) arg).getMethod("bind", View.class).invoke(null, root);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("cannot bind " + arg, e);
                        }
                    }
                }
            }
        }
        return null;
    }
}
