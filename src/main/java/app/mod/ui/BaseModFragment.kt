/*
 * Open Fragment base that adds no behaviour of its own.
 */
package app.mod.ui

import androidx.fragment.app.Fragment

open class BaseModFragment : Fragment()
