package com.synotro.vandoorendriver.data.repository.local;

import app.data.db.TripDao;

import java.util.List;

/**
 * Static accessor that hands back the inherited field h itself, not a copy.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile TripDao _dao;

  public static List getList(AppDatabase_Impl impl) {
    return impl.h;
  }
}
