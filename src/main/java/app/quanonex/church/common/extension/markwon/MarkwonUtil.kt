/*
 * Builds a Markwon renderer whose theme takes its typeface, background, text colour and size from
 * an optional TextView, falling back to app resources when the view is null. The theme plugin
 * flattens markup so that headings keep body size, breaks have no height, and code looks like the
 * text around it. The visitor plugin leaves block quotes, images and code blocks unrendered,
 * writes inline code as its bare literal, and ends a heading with a newline only when more content
 * follows. Soft breaks become new lines, and no movement method is set.
 */
package app.quanonex.church.common.extension.markwon

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.sp
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonVisitor
import io.noties.markwon.SoftBreakAddsNewLinePlugin
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import io.noties.markwon.movement.MovementMethodPlugin
import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Heading
import org.commonmark.node.Image
import org.commonmark.node.IndentedCodeBlock

/**
 * Creates and returns a Markwon instance that's capable of parsing markdown to spans.
 */
fun initialiseMarkwon(context: Context, textView: TextView?): Markwon =
  Markwon.builder(context)
    .usePlugin(CorePlugin.create())
    .usePlugin(object : AbstractMarkwonPlugin() {
      override fun configureTheme(builder: MarkwonTheme.Builder) {
        val typeface =
          textView?.typeface ?: ResourcesCompat.getFont(context, R.font.lato_regular)
        // Falls back to -1 whenever the view is null or its background is not a plain
        // ColorDrawable, such as a gradient or shape drawable.
        val backgroundColor =
          (textView?.background as? ColorDrawable)?.color ?: -1
        val textColor =
          textView?.currentTextColor ?: ContextCompat.getColor(context, R.color.colorPrimary)
        // TextView.textSize is in pixels, and toInt truncates it, so 42.5 becomes 42.
        val textSize =
          textView?.textSize?.toInt() ?: context.resources.sp(16)

        builder.bulletWidth(context.resources.dp(4))
        builder.codeBackgroundColor(backgroundColor)
        builder.codeBlockMargin(0)
        builder.codeTextColor(textColor)
        builder.codeTextSize(textSize)
        // A null typeface leaves the code and heading typefaces at their earlier values rather
        // than clearing them.
        typeface?.let {
          builder.codeTypeface(it)
          builder.headingTypeface(it)
        }
        // There is one multiplier per heading level, h1 to h6, and each is 1, so every heading
        // renders at the base text size.
        builder.headingTextSizeMultipliers(floatArrayOf(1F, 1F, 1F, 1F, 1F, 1F))
        // Together with the zero height on the next line, this hides the rule drawn under
        // headings.
        builder.headingBreakColor(backgroundColor)
        builder.headingBreakHeight(0)
        builder.thematicBreakHeight(0)
      }

      override fun configureVisitor(builder: MarkwonVisitor.Builder) {
        // A null visitor removes the default rendering of that node type
        builder.on(BlockQuote::class.java, null)
        builder.on(Code::class.java) { visitor, code ->
          // The length is read before appending, so the spans start where the code starts.
          val length = visitor.length()
          visitor.builder().append(code.literal)
          visitor.setSpansForNodeOptional(code, length)
        }
        builder.on(Image::class.java, null)
        builder.on(FencedCodeBlock::class.java, null)
        builder.on(IndentedCodeBlock::class.java, null)
        // Children are visited first so that the spans cover the heading's rendered text. The
        // level is stored before setSpansForNodeOptional so the heading span can read it. Skipping
        // ensureNewLine for the last node avoids a trailing line break.
        builder.on(Heading::class.java) { visitor, heading ->
          val length = visitor.length()
          visitor.visitChildren(heading)
          CoreProps.HEADING_LEVEL.set(visitor.renderProps(), heading.level)
          visitor.setSpansForNodeOptional(heading, length)
          if (heading.next != null) {
            visitor.ensureNewLine()
          }
        }
      }
    })
    .usePlugin(SoftBreakAddsNewLinePlugin.create())
    .usePlugin(MovementMethodPlugin.none())
    .build()
