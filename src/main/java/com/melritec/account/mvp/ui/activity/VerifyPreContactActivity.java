/*
 * Reads the contact list once in initParams; when it is a ContactVerifyList, it drives both the
 * text shown and the code target. initViews lists every phone of every contact, whatever the
 * contact's type, while firstPhone picks only from type-1 contacts. The presenter is created with
 * the object and handed to the base class in setupComponent.
 */
package com.melritec.account.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.melritec.account.R;
import com.melritec.account.mvp.model.entity.ContactVerifyBean;
import com.melritec.account.mvp.presenter.ContactVerifyPresenter;
import com.melritec.common.DataHolder;
import com.melritec.common.base.FBaseActivity;

/**
 * The two-factor step of a login: lists the contacts (phone, email) the login can be verified
 * with, from the list the login presenter put in DataHolder under "login_tfa_data". Tapping the
 * list sends a login code to its first phone (ContactVerifyPresenter), whose code page follows.
 */
public class VerifyPreContactActivity extends FBaseActivity {
    static final String EXTRA_FULL = "full";
    static final String EXTRA_SCENE = "scene";

    private ContactVerifyBean.ContactVerifyList contacts;

    public static void start(Context context, boolean full, int scene) {
        Intent intent = new Intent(context, VerifyPreContactActivity.class);
        intent.putExtra(EXTRA_FULL, full);
        intent.putExtra(EXTRA_SCENE, scene);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_simple_page;
    }

    @Override
    protected void initParams() {
        // If nothing is held under the key, or it has another type, contacts stays null: the body
        // is then empty and gets no click listener.
        Object data = DataHolder.get("login_tfa_data");
        if (data instanceof ContactVerifyBean.ContactVerifyList) {
            contacts = (ContactVerifyBean.ContactVerifyList) data;
        }
    }

    @Override
    protected void initViews() {
        TextView title = findViewById(R.id.tv_page_title);
        title.setText(R.string.account_tfa_title);
        TextView body = findViewById(R.id.tv_page_body);
        StringBuilder sb = new StringBuilder();
        if (contacts != null && contacts.tfa_list != null) {
            for (ContactVerifyBean.ContactBean contact : contacts.tfa_list) {
                // Contacts without a contact or without phones are skipped rather than failing the
                // whole list.
                if (contact.contact == null || contact.contact.phones == null) {
                    continue;
                }
                for (ContactVerifyBean.PhoneBean phone : contact.contact.phones) {
                    // Each phone becomes one line. For example, country_code 852 with mobile 1234
                    // gives "+852 1234"; trim then drops the last newline.
                    sb.append('+').append(phone.country_code).append(' ').append(phone.mobile).append('\n');
                }
            }
        }
        body.setText(sb.toString().trim());
        ContactVerifyBean target = firstPhone();
        // Without a type-1 phone no listener is set, so tapping the body does nothing.
        if (target != null) {
            body.setOnClickListener(v -> presenter.requestContactVerify(target, "login"));
        }
    }

    /**
     * Initialised at construction, so it is non-null whenever setupComponent or the click lambda
     * reads it.
     */
    private final ContactVerifyPresenter presenter = new ContactVerifyPresenter();

    @Override
    public void setupComponent() {
        mPresenter = presenter;
    }

    /** The first phone of the list as the target the code is sent to (null: none). */
    private ContactVerifyBean firstPhone() {
        if (contacts == null || contacts.tfa_list == null) return null;
        for (ContactVerifyBean.ContactBean contact : contacts.tfa_list) {
            // Only type-1 contacts qualify. The method returns at the first phone of the first
            // qualifying contact.
            if (contact.type != 1 || contact.contact == null || contact.contact.phones == null) continue;
            for (ContactVerifyBean.PhoneBean phone : contact.contact.phones) {
                // Builds a fresh request bean carrying the phone's mobile_cipher and country code,
                // not the displayed mobile.
                ContactVerifyBean bean = new ContactVerifyBean();
                bean.type = 1;
                bean.phone = new ContactVerifyBean.Phone();
                bean.phone.mobile_cipher = phone.mobile_cipher;
                bean.phone.country_code = phone.country_code;
                return bean;
            }
        }
        return null;
    }
}
