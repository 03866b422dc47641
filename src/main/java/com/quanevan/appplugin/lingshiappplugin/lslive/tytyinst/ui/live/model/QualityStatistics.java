/*
 * Turns poor-network and high-CPU samples into occasional warnings, with separate counters and a
 * last-shown time for each kind. Callers pass one boolean per sample, and a true return means a
 * prompt should be shown now.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytyinst.ui.live.model;

/**
 * 专门统计网络质量和CPU质量的类
 * 网络差或CPU过高累积达到10次时，发一次提示
 * 每个提示大于10分钟后才能再次提示
 * 30次之前没有提示过，清零重新开始
 */

public class QualityStatistics {
    private static final int WARNING_THRESHOLD = 10; //差的阈值
    private static final int WARNING_RESET_THRESHOLD = 30; //重置阈值
    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    private static final int MESSAGE_TIME_THRESHOLD = 10 * 60 * 1000; //两次信息的时间差

    private int networkWarningTimes; //网络差累积次数
    private int networkTotalTimes;

    private int cpuWarningTimes; //CPU操作过高的累积次数
    private int cpuTotalTimes;

    /**
     * Zero means no prompt has been shown yet, so the first time the threshold is reached always
     * returns true.
     */
    private long onShowNetworkPoorMsgTime;
    private long onShowCpuPoorMsgTime;

    /**
     * 网络质量累积次数满足条件(达到阈值）返回true，否则返回false
     */
    public boolean updateNetworkTimesForWarning(boolean isNetworkWarning) {
        if (isNetworkWarning) {
            networkWarningTimes++;
            if (networkWarningTimes >= WARNING_THRESHOLD) {
                networkWarningTimes = 0;
                networkTotalTimes = 0;
                if (onShowNetworkPoorMsgTime == 0) {
                    onShowNetworkPoorMsgTime = System.currentTimeMillis();
                    return true;
                } else {
                    // Within ten minutes of the last prompt the counters are still cleared, and
                    // control falls through so the total becomes 1 and false is returned.
                    if ((System.currentTimeMillis() - onShowNetworkPoorMsgTime) >= MESSAGE_TIME_THRESHOLD) {
                        onShowNetworkPoorMsgTime = System.currentTimeMillis();
                        return true;
                    }

                }

            }

        }

        networkTotalTimes++;
        // Strictly greater: the counters clear on the 31st sample since the last reset, so ten
        // poor samples must arrive within that window.
        if (networkTotalTimes > WARNING_RESET_THRESHOLD) {
            networkWarningTimes = 0;
            networkTotalTimes = 0;
        }

        return false;
    }

    /**
     * Cpu质量累积次数达到要求时返回true，否则返回false
     */
    public boolean updateCpuTimesForWarning(boolean isCpuError) {
        if (isCpuError) {
            cpuWarningTimes++;
            if (cpuWarningTimes >= WARNING_THRESHOLD) {
                cpuWarningTimes = 0;
                cpuTotalTimes = 0;
                if (onShowCpuPoorMsgTime == 0) {
                    onShowCpuPoorMsgTime = System.currentTimeMillis();
                    return true;
                } else {
                    if ((System.currentTimeMillis() - onShowCpuPoorMsgTime) >= MESSAGE_TIME_THRESHOLD) {
                        onShowCpuPoorMsgTime = System.currentTimeMillis();
                        return true;
                    }
                }
            }
        }

        cpuTotalTimes++;
        // Uses >=, so the CPU counters clear on the 30th sample, one earlier than the network
        // ones.
        if (cpuTotalTimes >= WARNING_RESET_THRESHOLD) {
            cpuWarningTimes = 0;
            cpuTotalTimes = 0;
        }
        return false;
    }
}
