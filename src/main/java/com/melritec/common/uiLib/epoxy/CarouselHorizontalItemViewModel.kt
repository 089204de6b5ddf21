package com.melritec.common.uiLib.epoxy

import com.airbnb.epoxy.CarouselModel_

/**
 * A horizontal carousel row of other rows (how many show on screen, padding, the rows): Epoxy's
 * carousel model under the name the screens use.
 */
open class CarouselHorizontalItemViewModel : CarouselModel_()
