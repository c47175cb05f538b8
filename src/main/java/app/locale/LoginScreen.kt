/*
 * Builds the Compose login screen: a header with a menu button, a main area over an animated image
 * with a language picker and a login button, a row of bottom shortcut buttons, and a version
 * footer. LoginScreen holds the UI state (menu dialog visibility, language dialog visibility,
 * selected language) and passes values and setter lambdas down to the section composables, which
 * hold no state of their own and report clicks back up. It reads the session provider, the view
 * models' LiveData for show details and the error code, and the stored language identifier. Menu,
 * button and login clicks go to caller-supplied callbacks, and a language choice is applied
 * through setLanguage with the chosen enum's identifier.
 */
package app.locale

import android.content.Context
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.request.ImageRequest
import com.zenvozo.core.utils.setLanguage
import com.zenvozo.diamonds.api.data.models.ShowInfo
import com.zenvozo.diamonds.impl.showlisting.ListingDetailsViewModel
import com.zenvozo.login.LoginViewModel
import dialogs.BottomRadioButtonMenuDialog
import app.locale.MenuItem2
import dialogs.PermissionCheckItem
import dialogs.PermissionGatedItem
import ui.button.AppButton as RapButton
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import app.sdk.SdkConfig
import settings.AppSettings
import java.util.Calendar

/**
 * Root composable and sole owner of this screen's state. Each numbered callback is wired to
 * exactly one control, so a caller only has to supply the ones it cares about. The rest default to
 * no-ops.
 */
@Composable
fun LoginScreen(
    loginViewModel: LoginViewModel,
    showListingsViewModel: ListingDetailsViewModel,
    onShowClick: () -> Unit = {},
    onTradeShowClick: () -> Unit = {},
    onTradeShowSecondClick: () -> Unit = {},
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    onThirdClick: () -> Unit = {},
    onFourthClick: () -> Unit = {},
    onFifthClick: () -> Unit = {},
    onSixthClick: () -> Unit = {},
    onSeventhClick: () -> Unit = {}
) {
    val context = LocalContext.current

    // Only used inside the first bottom button's click handler, so the login check runs at tap
    // time, not while composing.
    val appSettings: AppSettings = SdkConfig.getSessionProvider(context)

    // Stays null until the LiveData emits; while null the middle bottom button is not shown.
    val tradeShow by showListingsViewModel.detailsLiveData.observeAsState()

    // Both flags use remember, not rememberSaveable, so they survive recomposition but reset to
    // false when the activity is recreated.
    var isDialogVisible by remember { mutableStateOf(false) }
    var isLanguageDialogVisible by remember { mutableStateOf(false) }

    // Read on every composition, but remember below only uses it on the first one. Later changes
    // come from onLanguageChanged.
    val languageIdentifier = loginViewModel.getLanguageIdentifier()
    // Falls back to ENGLISH when no enum entry has a matching identifier, so the picker always has
    // a valid selection.
    var selectedLanguage by remember {
        mutableStateOf(
            Language.values().firstOrNull { it.languageIdentifier == languageIdentifier }
                ?: Language.ENGLISH
        )
    }

    // A null error code becomes an empty footer string for the menu dialog.
    val errorCode by loginViewModel.getErrorCodeLiveData().observeAsState()

    // The dialog exists in the composition only while the flag is true. Every dismiss path sets it
    // back to false.
    if (isDialogVisible) {
        // Of the five entries, only the fourth (onFourthClick) and the last one set
        // isDialogVisible to false. The other three call their callback and leave the dialog open
        // unless onDismiss fires.
        LoginBottomMenuDialog(
            title = stringResource(2131953181),
            footer = errorCode ?: "",
            onDismiss = {
                isDialogVisible = false
            },
            items = listOf(
                MenuItem2(
                    title = stringResource(2131954129),
                    drawableLeft = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) },
                    onItemClick = {
                        onSeventhClick()
                    }
                ),
                MenuItem2(
                    title = stringResource(2131951929),
                    titleHint = stringResource(2131954456),
                    drawableLeft = { Icon(imageVector = Icons.Default.Info, contentDescription = null) },
                    onItemClick = {
                        onSecondClick()
                    }
                ),
                MenuItem2(
                    title = stringResource(2131954409),
                    titleHint = stringResource(2131954456),
                    drawableLeft = { Icon(imageVector = Icons.Default.Info, contentDescription = null) },
                    onItemClick = {
                        onThirdClick()
                    }
                ),
                MenuItem2(
                    title = stringResource(2131951908),
                    drawableLeft = { Icon(imageVector = Icons.Default.Settings, contentDescription = null) },
                    onItemClick = {
                        onFourthClick()
                        isDialogVisible = false
                    }
                ),
                MenuItem2(
                    title = stringResource(2131951876),
                    drawableLeft = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                    onItemClick = {
                        isDialogVisible = false
                    }
                )
            )
        )
    }
    // Vertical stack. The header is fixed at 70dp, the bottom row at 100dp, and the footer wraps
    // its text. MainSection's weight(1f) gives it all the remaining height.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The trailing lambda is HeaderSection's onLogoClick, which the header's menu icon button
        // invokes.
        HeaderSection {
            isDialogVisible = true
        }

        // MainSection gets the current values plus setters, so language state lives here and
        // survives MainSection's recompositions.
        MainSection(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            context = context,
            languageDialogVisible = isLanguageDialogVisible,
            selectedLanguage = selectedLanguage,
            onLanguageSelectionDialogVisibilityChanged = {
                isLanguageDialogVisible = it
            },
            onLanguageChanged = {
                selectedLanguage = it
            },
            onLogin = {
                onSixthClick()
            }
        )

        // Remaps the section's callbacks. The middle button goes to onFirstClick and the right
        // button goes to onTradeShowSecondClick.
        BottomButtonsRowSection(
            tradeShow = tradeShow,
            // The first button's action depends on the session state
            onShowClick = {
                if (appSettings.isLoggedIn()) {
                    // Session present: onShowClick. Otherwise onTradeShowClick is used instead.
                    onShowClick()
                } else {
                    onTradeShowClick()
                }
            },
            onTradeShowClick = {
                onFirstClick()
            },
            onLoginClick = {
                onTradeShowSecondClick()
            }
        )

        // getVersionName is called on every composition of this screen.
        FooterSection(versionName = loginViewModel.getVersionName())
    }
}

/**
 * A 70dp bar with a start spacer, the logo image and a menu icon button. SpaceBetween pushes the
 * logo to the middle and the button to the end. Only the icon button is clickable, and it calls
 * onLogoClick.
 */
@Composable
fun HeaderSection(onLogoClick: () -> Unit = {}) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .height(70.dp)
            .background(colorResource(2131099736)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            modifier = Modifier.width(ZenvoZoTheme.dimensions.headerStartSpacing)
        )
        Image(
            painter = painterResource(2131232306),
            contentDescription = "Gemtrade Logo",
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        IconButton(
            onClick = {
                onLogoClick()
            },
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            Icon(imageVector = Icons.Default.Menu, contentDescription = null)
        }
    }
}

/**
 * A row of equal-weight tappable columns separated by 1dp dividers. Each column has weight(1f), so
 * two columns take half the width each and three take a third each. The middle column and its
 * divider appear only for a show with a non-empty name.
 */
@Composable
fun BottomButtonsRowSection(
    tradeShow: ShowInfo?,
    onShowClick: () -> Unit = {},
    onTradeShowClick: () -> Unit = {},
    onLoginClick: () -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
    ) {
        // The whole column is the touch target, not just the icon or the caption.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clickable {
                    onShowClick()
                },
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(2131231798),
                contentDescription = stringResource(2131953414),
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally)
            )
            // Only this first column puts a theme spacer between icon and caption, and its icon is
            // 24dp against 32dp in the other two.
            Spacer(
                modifier = Modifier.height(ZenvoZoTheme.dimensions.iconTextSpacing)
            )
            RapText(
                text = stringResource(2131953417),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = ZenvoZoTheme.dimensions.textHorizontalPadding),
                style = ZenvoZoTheme.typography.buttonCaption,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp),
            color = colorResource(2131099862)
        )
        // TextUtils.isEmpty is true for both null and "", so a ShowInfo with a blank-free but
        // empty name hides the button just like a null tradeShow does.
        if (tradeShow != null && !TextUtils.isEmpty(tradeShow.showName)) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
                    .clickable {
                        onTradeShowClick()
                    },
                verticalArrangement = Arrangement.Center
            ) {
                Image(
                    painter = painterResource(2131231628),
                    contentDescription = stringResource(2131954043),
                    modifier = Modifier
                        .size(32.dp)
                        .align(Alignment.CenterHorizontally)
                )
                RapText(
                    text = stringResource(2131954040, tradeShow.showName),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = ZenvoZoTheme.dimensions.textHorizontalPadding),
                    style = ZenvoZoTheme.typography.buttonCaption,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }

            // Added inside the same branch, so there is always one divider fewer than visible
            // columns.
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = colorResource(2131099862)
            )
        }
        // Always shown as the last column, regardless of the show data.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .clickable {
                    onLoginClick()
                },
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(2131231931),
                contentDescription = stringResource(2131954128),
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterHorizontally)
            )
            RapText(
                text = stringResource(2131952066),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = ZenvoZoTheme.dimensions.textHorizontalPadding),
                style = ZenvoZoTheme.typography.buttonCaption,
                maxLines = 2,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Full-width, centered version line with its own background. The vertical padding sets its height
 * around the text.
 */
@Composable
fun FooterSection(versionName: String) {
    RapText(
        text = versionName,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(2131100528))
            .padding(vertical = ZenvoZoTheme.dimensions.footerVerticalPadding),
        color = colorResource(2131100600),
        style = ZenvoZoTheme.typography.footer,
        textAlign = TextAlign.Center
    )
}


@Composable
fun MainSection(
    modifier: Modifier,
    context: Context,
    languageDialogVisible: Boolean,
    selectedLanguage: Language,
    onLanguageSelectionDialogVisibilityChanged: (Boolean) -> Unit,
    onLanguageChanged: (Language) -> Unit,
    onLogin: () -> Unit
) {
    // Index mapping depends on this order. The dialog maps positions between this list and items,
    // so entry i of items must be the language at position i of Language.values().
    val languages = Language.values().toList()
    val currentYear = Calendar.getInstance().get(Calendar.YEAR)
    if (languageDialogVisible) {
        // The four language entries are built in a fixed order. Each click stores the identifier
        // through setLanguage, updates the hoisted selection, then closes the dialog, in that
        // order.
        val items = mutableListOf<PermissionGatedItem>(
            PermissionCheckItem(
                title = Language.ENGLISH.dialogText,
                onItemClick = {
                    setLanguage(context, Language.ENGLISH.languageIdentifier)
                    onLanguageChanged(Language.ENGLISH)
                    onLanguageSelectionDialogVisibilityChanged(false)
                }
            ),
            PermissionCheckItem(
                title = Language.CHINESE_TRADITIONAL.dialogText,
                onItemClick = {
                    setLanguage(context, Language.CHINESE_TRADITIONAL.languageIdentifier)
                    onLanguageChanged(Language.CHINESE_TRADITIONAL)
                    onLanguageSelectionDialogVisibilityChanged(false)
                }
            ),
            PermissionCheckItem(
                title = Language.CHINESE_SIMPLIFIED.dialogText,
                onItemClick = {
                    setLanguage(context, Language.CHINESE_SIMPLIFIED.languageIdentifier)
                    onLanguageChanged(Language.CHINESE_SIMPLIFIED)
                    onLanguageSelectionDialogVisibilityChanged(false)
                }
            ),
            PermissionCheckItem(
                title = Language.HINDI.dialogText,
                onItemClick = {
                    setLanguage(context, Language.HINDI.languageIdentifier)
                    onLanguageChanged(Language.HINDI)
                    onLanguageSelectionDialogVisibilityChanged(false)
                }
            )
        )
        // The cancel entry is appended last. onSelectedItemChanged relies on it being at index
        // items.size - 1.
        items.add(
            PermissionGatedItem(
                title = stringResource(2131951876),
                drawableLeft = { Icon(imageVector = Icons.Default.Close, contentDescription = null) },
                onItemClick = { onLanguageSelectionDialogVisibilityChanged(false) }
            )
        )
        // Finds the radio item for the current language by its enum position. For example, if
        // HINDI is at position 3 of Language.values(), items[3] is marked. selectedLanguage always
        // comes from Language.values(), so indexOf never returns -1 here.
        val selected = items[languages.indexOf(selectedLanguage)]
        BottomRadioButtonMenuDialog(
            onDismiss = { onLanguageSelectionDialogVisibilityChanged(false) },
            items = items,
            selectedItem = selected,
            onSelectedItemChanged = {
                // The last item is the cancel entry and has no language
                if (items.indexOf(it) != items.size - 1) {
                    // Maps the chosen item back to a language by the same index. Picking items[1]
                    // passes languages[1] to onLanguageChanged. This path only updates the hoisted
                    // selection and does not call setLanguage itself.
                    onLanguageChanged(languages[items.indexOf(it)])
                }
            }
        )
    }

    // Layers a background colour, then the image painted with Crop so it fills the box, with the
    // children drawn on top.
    Box(
        modifier = modifier
            .background(colorResource(2131099874))
            .paint(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context).data(2131230973).build(),
                    imageLoader = ImageLoader.Builder(context)
                        .components {
                            // Registers Coil's GifDecoder so the loader can decode GIF data into
                            // an animated drawable rather than a single frame. The loader is built
                            // inline here, on each composition of MainSection.
                            add(GifDecoder.Factory())
                        }
                        .build()
                ),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
    ) {
        // Drawn first at the Box's default top-start position. Its padding, white fill and rounded
        // border make the language button, and a tap opens the picker through the hoisted
        // visibility setter.
        Box(
            modifier = Modifier
                .padding(ZenvoZoTheme.dimensions.languageButtonMargin)
                .background(Color.White)
                .border(1.dp, colorResource(2131099832), RoundedCornerShape(3.dp))
                .clickable {
                    onLanguageSelectionDialogVisibilityChanged(true)
                }
        ) {
            // Shows the short label of the currently selected language, so it updates as soon as
            // onLanguageChanged changes the parent's state.
            RapText(
                text = selectedLanguage.buttonText,
                modifier = Modifier.padding(
                    horizontal = ZenvoZoTheme.dimensions.footerVerticalPadding,
                    vertical = ZenvoZoTheme.dimensions.iconTextSpacing
                ),
                style = ZenvoZoTheme.typography.languageButton
            )
        }
        // SpaceBetween with two children sends the title group to the top padding edge and the
        // login group to the bottom one.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = ZenvoZoTheme.dimensions.contentTopPadding,
                    bottom = ZenvoZoTheme.dimensions.contentBottomPadding
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                RapText(
                    text = stringResource(2131954498),
                    style = ZenvoZoTheme.typography.title
                )
                RapText(
                    text = stringResource(2131952161),
                    style = ZenvoZoTheme.typography.subtitle
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ZenvoZoTheme.dimensions.sectionSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Tapping calls onLogin, which LoginScreen routes to onSixthClick.
                RapButton(
                    text = stringResource(2131953097),
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(2131099736)),
                    contentColor = colorResource(2131100602),
                    contentPadding = PaddingValues(
                        vertical = ZenvoZoTheme.dimensions.buttonVerticalPadding,
                        horizontal = ZenvoZoTheme.dimensions.buttonHorizontalPadding
                    ),
                    onClick = {
                        onLogin()
                    }
                )
                RapText(
                    text = stringResource(2131952022, currentYear),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ZenvoZoTheme.dimensions.sectionSpacing),
                    style = ZenvoZoTheme.typography.copyright,
                    maxLines = 2,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
