// Stand-in for the Tencent location SDK's result (com.tencent.map.geolocation).
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getCity();

    String getProvince();
}
