package com.lorbedex.guaguagou.model;

import java.io.Serializable;

//秒杀商品
public class HomeSeckillProModel  implements Serializable{

}
