/*
 * Holds the app's custom push-service permission name as a constant.
 */
package com.lorbedex.guaguagou;

/**
 * 通过此类可快速访问Manifest.xml里定义的属性.
 */
public final class Manifest {
	public final static class permission {
		public static final String guaguagou = "getui.permission.GetuiService.com.lorbedex.guaguagou";
	}
}
