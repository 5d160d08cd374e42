/*
 * Hands out this SDK's adapter objects. Each accessor creates its implementation on the first call
 * and returns that same object afterwards, so state kept inside one, such as ChargerImpl's current
 * PayInfo, lasts as long as this factory.
 */
package com.belsanex.cn.ganga.xinkuaishouyou.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

	/**
	 * Each field stays null until its accessor is first called.
	 */
	private ChargerImpl chargerImpl;
	private ActivityStubImpl activityStubImpl;
	private ExiterImpl exiterImpl;
	private UserManagerImpl userManagerImpl;
	private Extend extend;

	@Override
	public ICharger charger() {
		if (chargerImpl == null) {
			chargerImpl = new ChargerImpl();
		}
		return chargerImpl;
	}

	@Override
	public IActivityStub activityStub() {
		if (activityStubImpl == null) {
			activityStubImpl = new ActivityStubImpl();
		}
		return activityStubImpl;
	}

	@Override
	public IExiter exiter() {
		if (exiterImpl == null) {
			exiterImpl = new ExiterImpl();
		}
		return exiterImpl;
	}

	@Override
	public IUserManager userManager() {
		if (userManagerImpl == null) {
			userManagerImpl = new UserManagerImpl();
		}
		return userManagerImpl;
	}

	@Override
	public IExtend extend() {
		if (extend == null) {
			extend = new Extend();
		}
		return extend;
	}

}
