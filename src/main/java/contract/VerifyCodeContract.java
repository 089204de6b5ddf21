package contract;

import com.melritec.common.mvp.BaseView;
import com.melritec.common.mvp.MvpModel;

/** The verify-code step before a security change (VerifyCodePresenter2) and its screen. */
public interface VerifyCodeContract {
    interface VerifyCodeModelContract extends MvpModel {
    }

    interface VerifyCodeView extends BaseView {
        /** The trade 2FA was switched on (isOpen) or off. */
        void onTradeAuthResult(boolean isOpen);
    }
}
