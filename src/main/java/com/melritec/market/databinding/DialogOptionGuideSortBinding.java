/*
 * Holds the option guide sort dialog's close icon and its list, each found once by id in the
 * constructor.
 */
package com.melritec.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melritec.market.R;

/** Binding of R.layout.dialog_option_guide_sort. */
public class DialogOptionGuideSortBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvDatas;

    protected DialogOptionGuideSortBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.closeIv = root.findViewById(R.id.close_iv);
        // The list is exposed without a layout manager; unlike rvNews in the notion board binding,
        // none is set here.
        this.rvDatas = root.findViewById(R.id.rv_datas);
    }

    @NonNull
    public static DialogOptionGuideSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflate passes the parent and the attach flag through to LayoutInflater, then binds the
        // result.
        return bind(inflater.inflate(R.layout.dialog_option_guide_sort, root, attachToRoot));
    }

    @NonNull
    public static DialogOptionGuideSortBinding bind(@NonNull View view) {
        return new DialogOptionGuideSortBinding(null, view, 0);
    }
}
