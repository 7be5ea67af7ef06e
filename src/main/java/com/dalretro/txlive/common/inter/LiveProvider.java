package com.dalretro.txlive.common.inter;

import com.dalretro.txlive.anchor.provider.IAnchorLiveDataProvider;
import com.dalretro.txlive.audience.provider.IAudienceLiveDataProvider;

import java.io.Serializable;

/**
 * 应用层功能数据提供，理论上依赖这个Provider将不再需要依赖其他Provider
 */
public interface LiveProvider extends ICommonProvider,IAnchorLiveDataProvider,IAudienceLiveDataProvider, Serializable {
}
