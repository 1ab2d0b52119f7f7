/*
 * Builds six placeholder drawables of different sizes lazily, each a bitmap filled with the
 * white_light_2 colour with a logo resource drawn at its centre. Every property repeats the same
 * steps: size the bitmap from the screen width or Dimens.dpToPx, fill it, decode the logo, centre
 * it by halving the size difference, and wrap the bitmap in a BitmapDrawable. Nothing is built
 * until a caller reads a property's value, and every later read returns that same drawable.
 */
package app.tv.loading

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import com.selrevik.video.tv.utils.AppConfig
import com.selrevik.video.tv.yftv.R
import display.Dimens
import util.ScreenUtils

/**
 * 纯色背景上居中绘制白色 logo 的占位图。
 */
object PlaceholderDrawables {

    /**
     * Wide variant, the only one that uses ic_white_logo_348 and takes its width from the screen.
     * The block uses Kotlin's default synchronized lazy, so it runs once, on the first read of
     * value, even if several threads read at the same time.
     */
    val wideLogoPlaceholder: Lazy<BitmapDrawable> = lazy {
        val logoRes = R.drawable.ic_white_logo_348
        // Multiplying before dividing loses less to integer truncation: a 1366-px screen gives
        // 4098 / 4 = 1024, while dividing first would give 341 * 3 = 1023.
        val width = ScreenUtils.getScreenWidth() * 3 / 4
        val height = Dimens.dpToPx(256)
        // RGB_565 takes 2 bytes per pixel and has no alpha channel, so the fill is fully opaque. A
        // 1024 x 300 bitmap takes 614400 bytes.
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(createBitmap)
        // Because AppConfig.context is read here, the first read of value must come after that
        // context is usable.
        canvas.drawColor(AppConfig.context.getResources().getColor(R.color.white_light_2))
        val decodeResource = BitmapFactory.decodeResource(AppConfig.context.getResources(), logoRes)
        // Integer halving of the leftover space puts any odd pixel on the right: a 1024-px bitmap
        // and a 347-px logo give left = 677 / 2 = 338. If the logo is larger than the bitmap, the
        // offset goes negative and the logo is cropped about equally on both sides.
        val left = (createBitmap.getWidth() - decodeResource.getWidth()) / 2
        val top = (createBitmap.getHeight() - decodeResource.getHeight()) / 2
        val paint = Paint()
        paint.setAntiAlias(true)
        // The canvas was built on createBitmap, so this draws into the same bitmap that the
        // drawable on the next line wraps.
        canvas.drawBitmap(decodeResource, left.toFloat(), top.toFloat(), paint)
        // This last expression becomes the lazy value, and every later read returns this same
        // BitmapDrawable instance.
        BitmapDrawable(AppConfig.context.getResources(), createBitmap)
    }

    /**
     * Half the screen width by 128 dp, drawn with ic_white_logo_192 like the four square variants
     * below.
     */
    val halfLogoPlaceholder: Lazy<BitmapDrawable> = lazy {
        val logoRes = R.drawable.ic_white_logo_192
        val width = ScreenUtils.getScreenWidth() / 2
        val height = Dimens.dpToPx(128)
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(createBitmap)
        canvas.drawColor(AppConfig.context.getResources().getColor(R.color.white_light_2))
        val decodeResource = BitmapFactory.decodeResource(AppConfig.context.getResources(), logoRes)
        val left = (createBitmap.getWidth() - decodeResource.getWidth()) / 2
        val top = (createBitmap.getHeight() - decodeResource.getHeight()) / 2
        val paint = Paint()
        paint.setAntiAlias(true)
        canvas.drawBitmap(decodeResource, left.toFloat(), top.toFloat(), paint)
        BitmapDrawable(AppConfig.context.getResources(), createBitmap)
    }

    /**
     * The square variants start here, at 256, 192, 128 and 96 dp; only their side length differs.
     */
    val largeLogoPlaceholder: Lazy<BitmapDrawable> = lazy {
        val logoRes = R.drawable.ic_white_logo_192
        // Square bitmap; both sides come from the same Dimens.dpToPx value.
        val width = Dimens.dpToPx(256)
        val height = Dimens.dpToPx(256)
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(createBitmap)
        canvas.drawColor(AppConfig.context.getResources().getColor(R.color.white_light_2))
        val decodeResource = BitmapFactory.decodeResource(AppConfig.context.getResources(), logoRes)
        val left = (createBitmap.getWidth() - decodeResource.getWidth()) / 2
        val top = (createBitmap.getHeight() - decodeResource.getHeight()) / 2
        val paint = Paint()
        paint.setAntiAlias(true)
        canvas.drawBitmap(decodeResource, left.toFloat(), top.toFloat(), paint)
        BitmapDrawable(AppConfig.context.getResources(), createBitmap)
    }

    val mediumLogoPlaceholder: Lazy<BitmapDrawable> = lazy {
        val logoRes = R.drawable.ic_white_logo_192
        val width = Dimens.dpToPx(192)
        val height = Dimens.dpToPx(192)
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(createBitmap)
        canvas.drawColor(AppConfig.context.getResources().getColor(R.color.white_light_2))
        val decodeResource = BitmapFactory.decodeResource(AppConfig.context.getResources(), logoRes)
        val left = (createBitmap.getWidth() - decodeResource.getWidth()) / 2
        val top = (createBitmap.getHeight() - decodeResource.getHeight()) / 2
        val paint = Paint()
        paint.setAntiAlias(true)
        canvas.drawBitmap(decodeResource, left.toFloat(), top.toFloat(), paint)
        BitmapDrawable(AppConfig.context.getResources(), createBitmap)
    }

    val smallLogoPlaceholder: Lazy<BitmapDrawable> = lazy {
        val logoRes = R.drawable.ic_white_logo_192
        val width = Dimens.dpToPx(128)
        val height = Dimens.dpToPx(128)
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(createBitmap)
        canvas.drawColor(AppConfig.context.getResources().getColor(R.color.white_light_2))
        val decodeResource = BitmapFactory.decodeResource(AppConfig.context.getResources(), logoRes)
        val left = (createBitmap.getWidth() - decodeResource.getWidth()) / 2
        val top = (createBitmap.getHeight() - decodeResource.getHeight()) / 2
        val paint = Paint()
        paint.setAntiAlias(true)
        canvas.drawBitmap(decodeResource, left.toFloat(), top.toFloat(), paint)
        BitmapDrawable(AppConfig.context.getResources(), createBitmap)
    }

    /**
     * Smallest square. A decoded logo wider than 96 dp gets the negative offset described above
     * and is cropped.
     */
    val tinyLogoPlaceholder: Lazy<BitmapDrawable> = lazy {
        val logoRes = R.drawable.ic_white_logo_192
        val width = Dimens.dpToPx(96)
        val height = Dimens.dpToPx(96)
        val createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        val canvas = Canvas(createBitmap)
        canvas.drawColor(AppConfig.context.getResources().getColor(R.color.white_light_2))
        val decodeResource = BitmapFactory.decodeResource(AppConfig.context.getResources(), logoRes)
        val left = (createBitmap.getWidth() - decodeResource.getWidth()) / 2
        val top = (createBitmap.getHeight() - decodeResource.getHeight()) / 2
        val paint = Paint()
        paint.setAntiAlias(true)
        canvas.drawBitmap(decodeResource, left.toFloat(), top.toFloat(), paint)
        BitmapDrawable(AppConfig.context.getResources(), createBitmap)
    }
}
