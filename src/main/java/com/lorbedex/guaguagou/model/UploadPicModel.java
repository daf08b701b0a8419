package com.lorbedex.guaguagou.model;

import com.lorbedex.guaguagou.R;
import com.lzy.imagepicker.bean.ImageItem;

/**
 * 上传带图的
 */
public class UploadPicModel extends ImageItem {

    /**
     * Defaults to the add-picture icon resource; picType is 1 for image, 2 for video.
     */
    public int addImage = R.mipmap.icon_friendrelease_add;// 添加图片
    public String picPath; // 服务器路径
    public int picType; // 图片 还是视频 1 图片 2视频
}
