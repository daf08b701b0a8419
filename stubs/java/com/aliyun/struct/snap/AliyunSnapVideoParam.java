/* Stand-in for the Aliyun short-video recorder SDK (com.aliyun), not served by the registry: the
 * recording settings handed to AliyunVideoRecorder (which records nothing here). */
package com.aliyun.struct.snap;

import com.aliyun.struct.common.VideoQuality;

public class AliyunSnapVideoParam {
    private int maxDuration;
    private int sortMode;
    private VideoQuality videoQuality;

    public static class Builder {
        private final AliyunSnapVideoParam param = new AliyunSnapVideoParam();

        public Builder setMaxDuration(int maxDuration) {
            param.maxDuration = maxDuration;
            return this;
        }

        public Builder setSortMode(int sortMode) {
            param.sortMode = sortMode;
            return this;
        }

        public Builder setVideoQuality(VideoQuality videoQuality) {
            param.videoQuality = videoQuality;
            return this;
        }

        public AliyunSnapVideoParam build() {
            return param;
        }
    }
}
