/*
 * Asks the identifier SDK for device IDs and passes the outcome to an AppIdsUpdater. getDeviceIds
 * starts InitSdk with this object as the SDK listener; when InitSdk returns a recognised error
 * code, it is turned into an OnFaild message. On success the SDK calls OnSupport, which passes the
 * OAID to OnIdsAvalid or reports failure when no supplier is given. The updater may be null, and
 * each callback checks it first.
 */
package com.belnorex.calendar.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DemoHelper2 implements IIdentifierListener {
    private static final String TAG = "DemoHelper2";

    private AppIdsUpdater _listener;

    public DemoHelper2(AppIdsUpdater idUpdater){
        _listener = idUpdater;
    }

    /**
     * The result comes back asynchronously through OnSupport, not through this method's return.
     */
    public void getDeviceIds(Context cxt) {
        Log.i(TAG, "getDeviceIds: ");
        int err = 0;
        // An exception from the SDK is reported as a failed reflection call (1008615).
        try {
            err = CallFromReflect(cxt);
        } catch (Exception e) {
            err = 1008615;
        }
        // 按SDK初始化返回码回调失败原因
        if (err == 1008612) {
            if (null != _listener)
                _listener.OnFaild("不支持的设备");
        } else if (err == 1008613) {
            if (null != _listener)
                _listener.OnFaild("加载配置文件出错");
        } else if (err == 1008611) {
            if (null != _listener)
                _listener.OnFaild("不支持的设备厂商");
        } else if (err == 1008614) {

        } else if (err == 1008615) {
            if (null != _listener)
                _listener.OnFaild("反射调用出错");
        }
    }

    private int CallFromReflect(Context cxt) {
       // Passes this object as the IIdentifierListener, so the SDK's answer arrives in OnSupport.
       return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // A null supplier means no IDs can be read, so the listener gets a failure.
        if (_supplier == null) {
            if (null != _listener)
                _listener.OnFaild("不支持");
            return;
        }
        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();
        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        // The OAID is passed on whatever isSupport says; the built text is not used.
        if (null != _listener)
            _listener.OnIdsAvalid(oaid);

    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(final String oaid);
        void OnFaild(String msg);
    }
}
