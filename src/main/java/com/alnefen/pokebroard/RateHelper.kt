package com.alnefen.pokebroard

object RateHelper {
    /**
     * What the rating dialog reports to the activity that hosts it.
     */
    interface ResultListener {
        fun onRatingResult(stars: Int)
        fun onRatingFeedback(stars: Int, comment: String)
        fun onRateLater()
        fun onRateDismissed()
    }
}
