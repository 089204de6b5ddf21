package app.share

import com.alibaba.fastjson.JSON
import com.melritec.common.manager.RemoteConfigManager
import com.melritec.libshare.entity.MiniProgramConfig

/**
 * The mini-program share settings, read from the remote config "mini_share_config": a JSON object
 * of content kind ("course", "chapter", "sharelist" …) to its MiniProgramConfig. A kind that is
 * missing or not readable has no config (null).
 */
object MiniShareConfigManager {
    const val CONFIG_KEY = "mini_share_config"

    fun getMiniShareConfig(key: String?): MiniProgramConfig? {
        if (key.isNullOrEmpty()) return null
        val json = RemoteConfigManager.getInstance().getString(CONFIG_KEY)
        if (json.isNullOrEmpty()) return null
        return try {
            JSON.parseObject(json)?.getJSONObject(key)?.toJavaObject(MiniProgramConfig::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }
}
