/*
 * Provides one OkHttpClient, shared by the multipart uploads in NetRequestMsg, created on first
 * use with connect, read and write timeouts of 60 000 ms.
 */
package com.lorbedex.netrequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpManager {

	private static OkHttpClient okHttpClient = null;
	private static OkHttpClient.Builder okHttpClientBuilder = null;
	/**
	 * 1000 × 60 gives 60 000 ms, that is 60 seconds per timeout.
	 */
	private final static int DEFAULT_MILLISECONDS = 1000*60;

	
	/**
	 * 返回唯一值的okHttpClient.
	 * @return OkHttpClient
	 */
	public static OkHttpClient getInstance(){

		// The client is built only on the first call. Later calls return the same instance, and
		// the builder is kept in a static field.
		if(okHttpClient == null){
			okHttpClientBuilder = new OkHttpClient.Builder();
			
			okHttpClientBuilder.connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
			
			okHttpClientBuilder.readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);
			
			okHttpClientBuilder.writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS);			
			
			okHttpClient = okHttpClientBuilder.build();
		}
		
		return okHttpClient;
	}
		

}
