/*
 * Holds the last BalanceInfo in memory. It is null until setInfo and again after clear, so check
 * hasInfo before using getInfo. ApplicationModule provides one shared instance.
 */
package ru.ralvodex.almatv;

import android.support.annotation.Nullable;

import ru.ralvodex.almatv.network.entities.BalanceInfo;

public class Balance {
    private BalanceInfo info;

    public boolean hasInfo() {
        return info != null;
    }

    public void setInfo(BalanceInfo info) {
        this.info = info;
    }

    public void clear() {
        info = null;
    }

    @Nullable
    public BalanceInfo getInfo() {
        return info;
    }
}
