/*
 * Estimates current server time from one server timestamp: setServiceDate records it with the
 * local clock reading, and each getter adds the local time elapsed since then.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.common.app;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class UpdateDate {
	private DateFormat format;
	private long localDate;
	private long serviceDate;

	public UpdateDate(){
		format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		format.setTimeZone(TimeZone.getDefault());
	}

	public long getServiceDateToMillis(){
		long now=System.currentTimeMillis();
		// Example: setServiceDate(1000000) at local 500000, then a call at local 503000, returns
		// 1003000. Before any set, both fields are 0, so this returns the local clock.
		return serviceDate+(now-localDate);
	}
	public String getServiceDateToString(){
		long now=System.currentTimeMillis();
		return format.format(new Date(serviceDate+(now-localDate)));
	}

	public String getServiceDateToHHmmss(){
		long now=System.currentTimeMillis();
		String date=format.format(new Date(serviceDate+(now-localDate)));
		// The pattern has one space, so index 1 is HH:mm:ss and index 0 is the date.
		return date.split(" ")[1];
	}

	public String getServiceDateToyyyyMMdd(){
		long now=System.currentTimeMillis();
		String date=format.format(new Date(serviceDate+(now-localDate)));
		return date.split(" ")[0];
	}

	public synchronized void setServiceDate(long serviceDate){
		this.serviceDate=serviceDate;
		localDate=System.currentTimeMillis();
	}
}
