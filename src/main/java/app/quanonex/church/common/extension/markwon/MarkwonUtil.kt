package app.quanonex.church.common.extension.markwon

import android.content.Context
import android.widget.TextView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.getBackgroundColor
import app.quanonex.church.common.extension.android.sp
import java.util.Collections

/**
 * Creates and returns a Markwon instance that's capable of parsing markdown to spans.
 */
fun initialiseMarkwon(context: Context, textView: TextView?): za.b_2 {
  val builder = za.c_2(context)
  val plugins = builder.b
  plugins.add(
    ab.b_2()
  )
  plugins.add(
    object : za.a_2() {
      override fun configureTheme(builder: ab.e_2) {
        // Without a TextView, fixed defaults apply: Lato, -1 (opaque white as an ARGB int) for
        // background, colorPrimary for text and 16sp for size.
        val typeface =
          textView?.typeface ?: c0.q_2.b(context, R.font.lato_regular)
        val backgroundColor =
          textView?.getBackgroundColor() ?: -1
        val textColor =
          textView?.currentTextColor ?: b0.g_2.b(context, R.color.colorPrimary)
        val textSize =
          textView?.textSize?.toInt() ?: context.resources.sp(16)

        builder.d = context.resources.dp(4)
        builder.f = backgroundColor
        builder.g = 0
        builder.e = textColor
        builder.i = textSize
        // A null typeface leaves builder.h and builder.l at their earlier values rather than
        // clearing them.
        typeface?.let {
          builder.h = it
          builder.l = it
        }
        builder.m = floatArrayOf(1F, 1F, 1F, 1F, 1F, 1F)
        builder.k = backgroundColor
        builder.j = 0
        builder.n = 0
      }

      override fun configureVisitor(builder: za.h_2) {
        // The cast holds because the visitor builder handed to plugins below is created as q6.c_2.
        val visitorBuilder = builder as q6.c_2
        // A null visitor removes the default rendering of that node type
        visitorBuilder.l(bg.b_2::class.java, null)
        visitorBuilder.l(bg.d_2::class.java) { markwonVisitor, node ->
          val visitorImpl = markwonVisitor as za.k_2
          // The length is read before appending, so visitorImpl.e gets the offset where node.f
          // starts.
          val length = visitorImpl.d()

          visitorImpl.c.s
            .append(
              node.f
            )
          visitorImpl.e(
            node,
            length
          )
        }
        visitorBuilder.l(bg.l_2::class.java, null)
        visitorBuilder.l(bg.g_2::class.java, null)
        visitorBuilder.l(bg.m_2::class.java, null)
        visitorBuilder.l(bg.i_2::class.java) { markwonVisitor, heading ->
          val visitorImpl = markwonVisitor as za.k_2
          val length = visitorImpl.d()
          visitorImpl.g(
            heading
          )
          ab.d_2.d
            .b(
              visitorImpl.b,
              heading.f
            )
          visitorImpl.e(
            heading,
            length
          )
          if (heading.e != null) {
            visitorImpl.c()
          }
        }
      }
    }
  )

  plugins.add(
    za.o_2(0)
  )
  plugins.add(
    za.o_2(1)
  )
  plugins.add(
    fb.b_2()
  )
  if (plugins.isEmpty()) {
    throw IllegalStateException(
      "No plugins were added to this builder. Use #usePlugin method to add them"
    )
  }

  val plugins2 = za.m_2(
    plugins
  )
  for (plugin in plugins) {
    plugins2.a(
      plugin
    )
  }
  val resolvedPlugins = plugins2.b

  val parserConfig = cg.a_2()

  val context1 = builder.a
  val dpi = context1.resources.displayMetrics.density

  val themeBuilder = ab.e_2()
  // Converts dp to whole pixels, rounding to nearest: at density 1.5, 8dp gives (12 + 0.5).toInt()
  // = 12.
  themeBuilder.g = (8 * dpi + 0.5f).toInt()
  themeBuilder.a = (24 * dpi + 0.5f).toInt()
  themeBuilder.b = (4 * dpi + 0.5f).toInt()
  val codeBlockMargin = (1 * dpi + 0.5f).toInt()
  themeBuilder.c = codeBlockMargin
  // builder.j always mirrors builder.c.
  themeBuilder.j = themeBuilder.c
  themeBuilder.n = (4 * dpi + 0.5f).toInt()

  val renderConfiguration = za.d_2()

  val visitorBuilder = q6.c_2(12, null)
  val spanFactoryBuilder = com.bumptech.glide.g_2(2)
  // Plugins run in resolved order after the theme defaults above are set, so values a plugin sets
  // in configureTheme override those defaults.
  for (plugin in resolvedPlugins) {
    plugin.configureParser(
      parserConfig
    )

    plugin.configureTheme(
      themeBuilder
    )

    plugin.configureConfiguration(
      renderConfiguration
    )

    plugin.configureVisitor(
      visitorBuilder
    )

    plugin.configureSpansFactory(
      spanFactoryBuilder
    )
  }

  val spannableConfig = ab.f_2(
    themeBuilder
  )

  val spans = Collections.unmodifiableMap(
    spanFactoryBuilder.a
  )
  val spansFactory = androidx.lifecycle.e0_2()
  spansFactory.a = spans

  // Each default is filled only when no plugin set that field during configureConfiguration.
  if (renderConfiguration.a == null) {
    renderConfiguration.a = fa.e_2(14)
  }
  if (renderConfiguration.b == null) {
    renderConfiguration.b = fa.e_2(17, 0)
  }
  if (renderConfiguration.c == null) {
    renderConfiguration.c = fa.e_2(13, 0)
  }
  if (renderConfiguration.d == null) {
    renderConfiguration.d = fa.e_2()
  }
  if (renderConfiguration.e == null) {
    renderConfiguration.e = fa.e_2(15)
  }

  val componentContext = m.m4_2()
  componentContext.a = spannableConfig
  componentContext.b = renderConfiguration.a
  componentContext.c = renderConfiguration.b
  componentContext.d = renderConfiguration.c
  componentContext.e = renderConfiguration.d
  componentContext.f = renderConfiguration.e
  componentContext.g = spansFactory
  val renderer = p8.d_2(
    visitorBuilder,
    componentContext
  )

  val parser = cg.b_2(
    parserConfig
  )

  // The returned instance gets a read-only view of the resolved plugins.
  val plugins3 = Collections.unmodifiableList(
    resolvedPlugins
  )

  val trimWhitespace = builder.c

  return za.e_2(
    parser,
    renderer,
    plugins3,
    trimWhitespace
  )
}
