package com.belsanex.cn.ganga.base;

/** Stand-in for the aggregation framework's type, as the adapter uses it; the framework is not rebuilt. */
public interface IAdapterFactory {
	ICharger charger();

	IActivityStub activityStub();

	IExiter exiter();

	IUserManager userManager();

	IExtend extend();
}
