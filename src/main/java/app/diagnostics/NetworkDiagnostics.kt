/*
 * Collects a snapshot of device and network facts into a DeviceNetInfoResult and writes it to the
 * debug log. diagnose always records device, OS, app version, carrier and VPN state. Only when the
 * device is connected does it also fill the local IP, the DNS servers, and the resolved addresses
 * of the API host taken from NetworkManager's base URL. A StringBuilder holds the log text for one
 * run; it is cleared when diagnose starts and dumped under the Debug tag at the end.
 */
package app.diagnostics

import android.text.TextUtils
import com.melritec.common.utils.CommonUtils
import com.melritec.common.utils.NetworkInfoUtils
import com.melritec.core.network.NetworkManager
import com.melritec.core.uitls.DeviceUtils
import com.melritec.core.uitls.LogUtils
import com.melritec.core.uitls.NetworkUtils
import com.melritec.libdebug.debug.net.netease.utils.DeviceNetInfoResult
import app.AppContext
import java.net.InetAddress
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NetworkDiagnostics {
    /**
     * Text gathered during one diagnose run; shared by appendLog calls and reset at the start of
     * each run.
     */
    private val log: StringBuilder = StringBuilder()
    private fun appendLog(info: String) {
        log.append(info).append("\n")
    }

    fun diagnose(): DeviceNetInfoResult {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        log.clear()
        val netResult = DeviceNetInfoResult()
        //获取联网状态
        val netWorkConnected: Boolean = NetworkInfoUtils.isNetworkConnected(AppContext.getContext())
        appendLog("诊断时间:" + dateFormat.format(Date()))
        netResult.model = android.os.Build.MANUFACTURER + ":" + android.os.Build.BRAND+":"+ android.os.Build.MODEL
        netResult.osVersion = android.os.Build.VERSION.RELEASE
        netResult.appVersion = DeviceUtils.getAppVersionName()
        netResult.appBuild = DeviceUtils.getAppVersionCode().toString()
        netResult.carrier = NetworkInfoUtils.getOperatorName(AppContext.getContext())
        netResult.vpn = NetworkUtils.isVpnUsed()
        var networkType: String? = null
        // A failure here leaves networkType null, which is reported as Unknown.
        try {
            networkType = NetworkInfoUtils.getNetworkType(AppContext.getContext())
        } catch (ignored: Exception) {
        }
        // Tested before the rename to Wi-Fi; the connected branch reuses this flag to choose the
        // Wi-Fi IP and gateway lookups.
        val isWifi = "WIFI" == networkType
        if (isWifi) {
            networkType = "Wi-Fi"
        }
        netResult.networkType = networkType ?: "Unknown"
        if (netWorkConnected) {
            if (isWifi) {
                netResult.localIP = NetworkInfoUtils.getWifiLocalIp(AppContext.getContext())
                netResult.gatewayIP = NetworkInfoUtils.getGatewayIp(AppContext.getContext())
            } else {
                netResult.localIP = NetworkInfoUtils.getLocalIp()
            }
            val dnsServer: Array<String>? = NetworkInfoUtils.getLocalDns(AppContext.getContext())
            if (dnsServer != null) {
                netResult.localDNS.addAll(dnsServer)
            }
            netResult.serverHost = CommonUtils.getHost(NetworkManager.getInstance().getBaseUrl())
            if (!TextUtils.isEmpty(netResult.serverHost)) {
                val networkAddr = NetworkInfoUtils.getDomainAddress(netResult.serverHost)
                // If the first lookup yields no addresses, the lookup is repeated once.
                var remoteInet = networkAddr?.get("remoteInet") as Array<InetAddress?>?
                if (remoteInet == null || remoteInet.isEmpty()) {
                    remoteInet = NetworkInfoUtils.getDomainAddress(netResult.serverHost)?.get("remoteInet") as Array<InetAddress?>?
                }
                if (remoteInet != null && remoteInet.isNotEmpty()) {
                    for (inetAddress in remoteInet) {
                        // Null entries and addresses without a host string are skipped.
                        if (inetAddress?.hostAddress != null) netResult.serverHostDNS.add(inetAddress.hostAddress)
                    }
                }
            }
        } else {
            // Without a connection the loopback address is reported, and no DNS or host data is
            // gathered.
            netResult.localIP = "127.0.0.1"
        }
        appendLog(netResult.toLogString())
        LogUtils.d("Debug", log.toString())
        return netResult
    }
}
