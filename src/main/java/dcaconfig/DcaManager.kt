package dcaconfig

import com.melritec.common.global.entity.TradableChannelInfo
import com.melritec.common.manager.RemoteConfigManager

/**
 * DCA (regular saving plans): offered when switched on ("regular_saving_plan") and one of the
 * trading channels of the counter shown supports saving plans (the last channel infos given).
 */
object DcaManager {
    private var channelInfos: Map<String, TradableChannelInfo>? = null

    @JvmStatic
    fun setChannelInfos(infos: Map<String, TradableChannelInfo>?) {
        channelInfos = infos
    }

    @JvmStatic
    fun isDcaEnabled(): Boolean =
        RemoteConfigManager.getInstance().isSwitchOn("regular_saving_plan") &&
            channelInfos?.values?.any { it.support_regular_saving_plan } == true
}
