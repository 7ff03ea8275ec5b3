/*
 * Shows one charity row whose donation amount moves in steps of 0.5 between 0 and 7500 via
 * plus/minus buttons. A tap changes the amount once and reports it at once. A long press starts a
 * main-thread runnable that repeats the step while the button stays pressed, shortening the delay
 * each time. It reports the amount only once, after release. updateWith must run first: until a
 * CharityViewModel is bound, no callback fires.
 */
package app.quanonex.church.main.giving.charity.list

import android.os.Handler
import android.os.Looper
import android.view.View

import app.quanonex.church.common.extension.core.formatAsCurrency
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowCharityBinding

import com.google.android.material.textview.MaterialTextView

import kotlin.math.max

class CharityRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

  /* Binding
   ===========================================================================*/

  private val binding = RowCharityBinding.bind(itemView)

  /* Variables
  ===========================================================================*/

  private val initialSpeed = 300L
  /**
   * Delay in milliseconds between repeated steps; it falls by 50 per step with a floor of 50 (300,
   * 250, … 50) and goes back to 300 after release.
   */
  private var speed = initialSpeed

  /**
   * The amount stored in this row, which can differ from the bound view model's amount until the
   * callback is handled.
   */
  private var amount = 0.0
  private var charityViewModel: CharityViewModel? = null

  /**
   * Both handlers use the main looper, so the runnables can touch views directly.
   */
  private val increaseAmountHandler = Handler(Looper.getMainLooper())
  lateinit var increaseAmountRunnable: Runnable
  private val decreaseAmountHandler = Handler(Looper.getMainLooper())
  lateinit var decreaseAmountRunnable: Runnable

  /* Initialization
     ===========================================================================*/

  init {
    // Charity Click Listener
    binding.charityRowContainer.setOnClickListener {
      // Forwards the tap to itemView so that whatever listener the adapter put there handles it.
      itemView.callOnClick()
    }
    binding.charityRowContainer.setOnLongClickListener {
      itemView.performLongClick()
    }

    // Increase Amount
    increaseAmountRunnable = Runnable {
      // Each run checks the button's pressed state, so releasing it ends the loop on the next tick
      // and sends a single update.
      when {
        binding.increaseAmountButton.isPressed -> {
          increaseAmount(true)
          increaseAmountHandler.postDelayed(increaseAmountRunnable, speed)
        }
        else -> resetSpeedAndNotifyAmountUpdated()
      }
    }

    // postDelayed returns true when it queues the runnable, and that true consumes the long click.
    binding.increaseAmountButton.setOnLongClickListener {
      increaseAmountHandler.postDelayed(increaseAmountRunnable, 0)
    }

    // Decrease Amount
    decreaseAmountRunnable = Runnable {
      when {
        binding.decreaseAmountButton.isPressed -> {
          decreaseAmount(true)
          decreaseAmountHandler.postDelayed(decreaseAmountRunnable, speed)
        }
        else -> resetSpeedAndNotifyAmountUpdated()
      }
    }

    binding.decreaseAmountButton.setOnLongClickListener {
      decreaseAmountHandler.postDelayed(decreaseAmountRunnable, 0)
    }

    // Charity Amount TextView
    binding.donationAmountTextView.setOnClickListener {
      onCharityAmountClicked()
    }

    binding.donationAmountTextView.setOnLongClickListener {
      itemView.performLongClick()
    }
  }

  /* Public Properties
     ===========================================================================*/

  val charityRowTitleTextView: MaterialTextView
    get() = binding.charityRowTitleTextView

  var onCharityClicked: ((CharityViewModel) -> Unit)? = null
  var onCharityAmountClicked: ((CharityViewModel) -> Unit)? = null
  var onCharityAmountUpdated: ((CharityViewModel, Double) -> Unit)? = null

  /* Private Properties
     ===========================================================================*/

  private val canIncreaseAmount: Boolean
    get() = this.amount <= 7499.5

  private val canDecreaseAmount: Boolean
    get() = this.amount > 0

  /* Private Methods
     ===========================================================================*/

  private fun increaseAmount(repeating: Boolean) {
    // The delay drops only on repeated steps, so a single tap leaves the long-press timing
    // unchanged.
    if (repeating && this.speed > 50) this.speed -= 50
    // Guard is amount <= 7499.5, so 7499.5 + 0.5 reaches 7500.0 and then the button disables.
    if (canIncreaseAmount) setAmount(this.amount + AMOUNT_STEP)
  }

  private fun decreaseAmount(repeating: Boolean) {
    if (repeating && this.speed > 50) this.speed -= 50
    if (canDecreaseAmount) setAmount(this.amount - AMOUNT_STEP)
  }

  private fun setAmount(amount: Double) {
    // Clamps at 0 so that a step can never give a negative amount.
    this.amount = max(0.0, amount)
    // Shows the stored, clamped value.
    updateUI(this.amount)
  }

  private fun updateUI(amount: Double) {
    // Enabled states come from the stored amount; at 0 minus disables and at 7500 plus disables.
    binding.decreaseAmountButton.isEnabled = canDecreaseAmount
    binding.increaseAmountButton.isEnabled = canIncreaseAmount
    binding.donationAmountTextView.text = amount.formatAsCurrency()
  }

  private fun resetSpeedAndNotifyAmountUpdated() {
    speed = initialSpeed
    onAmountUpdated()
  }

  private fun onAmountUpdated() {
    this.charityViewModel?.apply {
      // The qualified this passes the holder's current amount, not the amount field of the bound
      // CharityViewModel that apply exposes as this.
      onCharityAmountUpdated?.let { it(this, this@CharityRowViewHolder.amount) }
    }
  }

  private fun onCharityAmountClicked() {
    this.charityViewModel?.apply {
      onCharityAmountClicked?.let { it(this) }
    }
  }

  /* Public Methods
     ===========================================================================*/

  fun updateWith(charityViewModel: CharityViewModel) {
    val charity = charityViewModel.charity
    this.charityViewModel = charityViewModel

    // Loads the row's amount and button states without firing onCharityAmountUpdated.
    setAmount(charityViewModel.amount)
    binding.charityRowTitleTextView.text = charity.getName(resources)

    // Listeners are set again on each bind so that they act on the newly bound row.
    binding.decreaseAmountButton.setOnClickListener {
      decreaseAmount(false)
      onAmountUpdated()
    }

    binding.increaseAmountButton.setOnClickListener {
      increaseAmount(false)
      onAmountUpdated()
    }
  }

  /* Companion
     ===========================================================================*/

  companion object {
    /**
     * A Float, but adding it to a Double gives a Double; 0.5 is exact in both.
     */
    private const val AMOUNT_STEP = 0.5f
  }
}
