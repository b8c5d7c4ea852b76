// Stand-in for the operations SDK's callback types (com.bafenyi.zh.bafenyilib).
package com.bafenyi.zh.bafenyilib;

public interface BFYMethodListener {

    interface ITenseCityCallback {
        void onShowResult(boolean isShow, boolean isSuccess, String msg, String data);
    }
}
