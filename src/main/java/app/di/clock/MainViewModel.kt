/*
 * Screen-level view model that adds nothing to the BaseViewModel behaviour it inherits.
 */
package app.di.clock

import app.base.ui.BaseViewModel

class MainViewModel : BaseViewModel()
