package com.synotro.vandoorendriver.data.repository.local

import k.s.h

/**
 * Declared abstract, so no instance can be created from this class alone.
 */
abstract class AppDatabase : h()
