// Stand-in for the operations SDK's url types (com.bafenyi.zh.bafenyilib); the addresses are
// placeholders that BFYMethod.openUrl opens with an ordinary intent (nothing is fetched).
package com.bafenyi.zh.bafenyilib.util;

public final class Enum {

    public enum UrlType {
        UrlTypeFeedBack("https://www.example.com/feedback"),
        UrlTypeMoreApp("https://www.example.com/apps"),
        UrlTypeUserAgreement("https://www.example.com/agreement"),
        UrlTypePrivacy("https://www.example.com/privacy");

        public final String url;

        UrlType(String url) {
            this.url = url;
        }
    }
}
