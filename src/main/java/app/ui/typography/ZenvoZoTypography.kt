/*
 * Defines a catalog of Compose text styles as default-valued constructor properties of one data
 * class, so a caller can build the whole set with no arguments or override chosen entries by name.
 * Every style uses ZenvoZoFonts.montserratFontFamily and sets its own weight and size, from 9 sp
 * up to 26 sp. A few styles also fix a color through ZenvoZoColors (eclipse, green, hint, nero),
 * an underline, italics or a line height. All other attributes stay unspecified, so the text that
 * uses a style fills them in from its own context.
 */
package app.ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * Kotlin evaluates each default expression whenever the constructor runs without that argument, so
 * every ZenvoZoTypography() call builds fresh TextStyle values and calls the ZenvoZoColors
 * functions again at that moment. Being a data class, copy(body = body.copy(fontSize = 15.sp))
 * replaces only body and keeps every other entry, and equals compares all entries. Many entries
 * share identical values (body, bodyText and input are each Normal 14 sp), yet each is an
 * independent default, so editing one leaves the rest unchanged. bodyLarge (14 sp in a 24 sp line)
 * wraps into taller rows than body1, which sets no line height.
 */
data class ZenvoZoTypography(
    val h1: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 26.sp
        ),
    val h1Eclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 25.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val h1Green: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 25.sp,
            color = ZenvoZoColors.greenColor()
        ),
    val h1SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 24.sp
        ),

    val h3Bold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp
        ),

    val h3SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp
        ),
    val h3SemiBoldEclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val h3: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp
        ),
    val h3Eclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val h3UnderlinedEclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp,
            textDecoration = TextDecoration.Underline,
            color = ZenvoZoColors.eclipseColor()
        ),
    val radioButtonText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val subtitle1: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 17.sp
        ),
    val subtitle1MediumEclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 17.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val subtitle1SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 17.sp
        ),
    val subtitle2: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp
        ),
    val subtitle2Hint: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp,
            color = ZenvoZoColors.hintColor()
        ),
    val subtitle2SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp
        ),
    val subtitle2Bold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp
        ),
    val subtitle2SemiBoldEclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val subtitle2SemiBoldNero: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp,
            color = ZenvoZoColors.neroColor()
        ),
    val subtitle3SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 15.sp
        ),
    val subtitle4: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 13.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val subtitle4Bold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 13.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val subtitle4SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 13.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    // Large Title
    val titleLarge: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 20.sp,
            lineHeight = 32.sp
        ),

    // Medium Title
    val titleMedium: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 18.sp,
            lineHeight = 24.sp
        ),

    // Small Title
    val titleSmall: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 16.sp,
            lineHeight = 24.sp
        ),

    val bodyLargeBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp,
            lineHeight = 24.sp
        ),
    val bodyMediumBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 13.sp,
            lineHeight = 24.sp
        ),
    val bodySmallBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp,
            lineHeight = 24.sp
        ),

    val bodyLarge: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp,
            lineHeight = 24.sp
        ),
    val bodyMedium: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 13.sp,
            lineHeight = 24.sp
        ),
    val bodySmall: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp,
            lineHeight = 24.sp
        ),

    val body1: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp
        ),
    val body1Eclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val body1SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp
        ),
    val body1SemiBoldEclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val body1Bold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp
        ),
    val body1Medium: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 14.sp
        ),
    val body2: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp
        ),
    val body2Eclipse: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp,
            color = ZenvoZoColors.eclipseColor()
        ),
    val body2SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp
        ),
    val body2Bold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp
        ),
    val body2Medium: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp
        ),
    val body2Italic: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontStyle = FontStyle.Italic,
            fontSize = 12.sp
        ),
    val body3: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 10.sp
        ),
    val body3Medium: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 10.sp
        ),
    val body3Italic: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontStyle = FontStyle.Italic,
            fontSize = 10.sp
        ),
    val body3SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 10.sp
        ),
    val body3Bold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 10.sp
        ),
    val body4: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 9.sp
        ),
    val body4Medium: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 9.sp
        ),
    val body4SemiBold: TextStyle =
        TextStyle(
            fontWeight = FontWeight.SemiBold,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 9.sp
        ),
    val caption: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Normal,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp
        ),
    val overline: TextStyle =
        TextStyle(
            fontWeight = FontWeight.Medium,
            fontFamily = ZenvoZoFonts.montserratFontFamily,
            fontSize = 12.sp
        ),
    val A: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val actionLabel: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val body: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val bodyBold: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val bodySecondary: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val bodyStyle: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val bodyText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val bold: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val button: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val buttonCaption: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val buttonLabel: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val buttonText: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val captionEmphasized: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val captionStyle: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val changeText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val copyright: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val currencyText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val descriptionStyle: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val detail: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val emptyStateText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val endText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val exchangeRateText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val footer: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val h3AndLoopingSpiral: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val h6: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val h7: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val header: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val headerLabel: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val headerStyle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val headerText: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val headerValue: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val headline: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val headlineRegular: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val hint: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val input: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val itemDate: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val itemTitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val label: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val labelBold: TextStyle = TextStyle(fontWeight = FontWeight.Bold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val labelInactive: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val labelLarge: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 16.sp),
    val labelMedium: TextStyle = TextStyle(fontWeight = FontWeight.Medium, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val labelSmall: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val languageButton: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val link: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp, textDecoration = TextDecoration.Underline),
    val marker: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val matchedPairPricePerCarat: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val message: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val messageStyle: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val noteText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val placeholder: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val price: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val priceText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val regularMini: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 10.sp),
    val requiredMark: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val scoreTitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val scoreValue: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val secondaryButton: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val sectionLabel: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val sectionTitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val sectionValue: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val smDefault: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val subtitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 16.sp),
    val summaryTitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val switcherText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val tabLabel: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val textPrimary: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val textSecondary: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val title: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val titleBrandActive: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val titleStyle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val toolbarSubtitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 16.sp),
    val toolbarTitle: TextStyle = TextStyle(fontWeight = FontWeight.SemiBold, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val updatedText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp),
    val value: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val valueHighlight: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val valueLarge: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 18.sp),
    val valueText: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 14.sp),
    val valueUnit: TextStyle = TextStyle(fontWeight = FontWeight.Normal, fontFamily = ZenvoZoFonts.montserratFontFamily, fontSize = 12.sp)
)
