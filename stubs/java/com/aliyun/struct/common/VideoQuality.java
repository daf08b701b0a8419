/* Stand-in for the Aliyun short-video recorder SDK (com.aliyun), not served by the registry: the
 * recording quality. */
package com.aliyun.struct.common;

public enum VideoQuality {
    /**
     * Only SD exists here; the SDK's enum has further quality levels.
     */
    SD
}
