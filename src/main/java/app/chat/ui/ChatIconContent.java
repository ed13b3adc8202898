/*
 * Renders one of nine fixed pieces of chat UI, chosen by the index given at construction. These
 * are five text labels passed through LocaleStrings.translate, three vector icons drawn from path
 * data (an image, a file and a search glass) and a cleaning icon from AppUtilsKt. The shared
 * instances are handed to composableLambdaInstance by the cache classes. Every case checks the
 * changed bits and skips when Compose allows, then draws with colors from ColorSchemeTokens. Each
 * vector icon is built on first use and kept in a static field that later calls reuse.
 */
package app.chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;

import app.graphics.BrushFactory;
import app.graphics.SolidBrush;
import app.drawing.LocaleStrings;
import app.material.TextComposables;
import app.material.TextStyleHolder;
import app.runtime.VectorPathBuilder;
import app.ui3.ColorSchemeTokens;
import app.util2.AppUtilsKt;
import app.utils.FileIcons;
import app.vector.IconVectorBuilder;
import app.vector.VectorDefaults;
import app.vectors.ImageIconCache;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatIconContent implements Function2 {
   /**
    * Indexes 0 to 8 match the switch cases in invoke; index 8 and any other value reach the
    * default case.
    */
   public static final ChatIconContent PHOTO_LABEL_CONTENT = new ChatIconContent(0);
   public static final ChatIconContent IMAGE_ICON_CONTENT = new ChatIconContent(1);
   public static final ChatIconContent FILE_LABEL_CONTENT = new ChatIconContent(2);
   public static final ChatIconContent FILE_ICON_CONTENT = new ChatIconContent(3);
   public static final ChatIconContent CLEAR_HISTORY_QUESTION_CONTENT = new ChatIconContent(4);
   public static final ChatIconContent SEARCH_LABEL_CONTENT = new ChatIconContent(5);
   public static final ChatIconContent SEARCH_ICON_CONTENT = new ChatIconContent(6);
   public static final ChatIconContent CLEAR_HISTORY_LABEL_CONTENT = new ChatIconContent(7);
   public static final ChatIconContent DEFAULT_CONTENT = new ChatIconContent(8);
   public final int index;

   public ChatIconContent(int index) {
      this.index = index;
   }

   // The icon cases build their vector image once and keep it in a static cache.
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      ImageVector icon;
      IconVectorBuilder builder;
      SolidBrush fill;
      VectorPathBuilder path;
      int changed;
      int fillType;
      // Every case casts the first argument to Composer and unboxes the second as the changed
      // bits, so the second must be a Number.
      switch(this.index) {
         case 0:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            // Skips only when the low two bits equal 2 and the composer is skipping. changed = 2
            // gives 2 & 3 = 2 and may skip, while 3 (force bit set) or 0 always runs the body.
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The fixed string passes through LocaleStrings.translate and is drawn in the
               // regular text color; the remaining Text arguments are nulls and zeros.
               TextComposables.Text(LocaleStrings.translate("Фото"), null, ColorSchemeTokens.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            break;
         case 1:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // The builder below runs only while this field is null; once the field is set, the
               // stored image is reused.
               icon = ImageIconCache.imageIcon;
               if (icon == null) {
                  builder = new IconVectorBuilder("Outlined.Image", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  fillType = VectorDefaults.defaultFillType;
                  fill = new SolidBrush(BrushFactory.black);
                  // Coordinates are on the 24-unit grid. The first subpath traces the inner square
                  // from 5 to 19 and then the outer rounded square.
                  path = new VectorPathBuilder(2);
                  path.moveTo(19.0F, 5.0F);
                  path.verticalLineToRelative(14.0F);
                  path.lineTo(5.0F, 19.0F);
                  path.lineTo(5.0F, 5.0F);
                  path.horizontalLineToRelative(14.0F);
                  ArrayList nodes = path.nodes;
                  // This node is added to the list directly rather than through a builder call.
                  // The relative move lifts the pen from (19,5) to (19,3), where the outer edge
                  // starts.
                  nodes.add(new PathNode.RelativeMoveTo(0.0F, -2.0F));
                  path.lineTo(5.0F, 3.0F);
                  // Each corner curve spans 2 units, so the outer square runs from 3 to 21. (5,3)
                  // curves to (3,5), (3,19) to (5,21), (19,21) to (21,19) and (21,5) back to
                  // (19,3).
                  path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                  path.verticalLineToRelative(14.0F);
                  path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                  path.horizontalLineToRelative(14.0F);
                  path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                  path.lineTo(21.0F, 5.0F);
                  path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                  path.close();
                  // Second subpath: a closed polygon through (14.14,11.86), (11.14,15.73),
                  // (9,13.14), (6,17) and (18,17).
                  path.moveTo(14.14F, 11.86F);
                  path.lineToRelative(-3.0F, 3.87F);
                  path.lineTo(9.0F, 13.14F);
                  path.lineTo(6.0F, 17.0F);
                  path.horizontalLineToRelative(12.0F);
                  path.lineToRelative(-3.86F, -5.14F);
                  path.close();
                  // nodes is the same list as path.nodes, so this adds both subpaths with the
                  // black solid brush, including the directly added node.
                  IconVectorBuilder.addPath(builder, nodes, fill);
                  icon = ImageIconCache.imageIcon = builder.build();
               }

               // Drawn in the icon color, as the file icon is; the search icon uses the accent
               // color instead.
               TextStyleHolder.Icon(icon, null, null, ColorSchemeTokens.iconColor(), composer, 48, 4);
            }
            break;
         case 2:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextComposables.Text(LocaleStrings.translate("Файл"), null, ColorSchemeTokens.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            break;
         case 3:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               icon = FileIcons.fileIcon;
               if (icon == null) {
                  // Passes true for the boolean flag where the image and search icons pass false;
                  // the other builder settings match.
                  builder = new IconVectorBuilder("AutoMirrored.Outlined.InsertDriveFile", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96);
                  fillType = VectorDefaults.defaultFillType;
                  fill = new SolidBrush(BrushFactory.black);
                  path = new VectorPathBuilder(2);
                  // Outer outline: from (14,2) to (6,2), rounded to (4.01,4), down to (4,20),
                  // rounded to (5.99,22), across to (18,22), rounded to (20,20) and up to (20,8).
                  // It then runs diagonally back to (14,2), which cuts off the top right corner.
                  path.moveTo(14.0F, 2.0F);
                  path.horizontalLineTo(6.0F);
                  path.curveToRelative(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F);
                  path.lineTo(4.0F, 20.0F);
                  path.curveToRelative(0.0F, 1.1F, 0.89F, 2.0F, 1.99F, 2.0F);
                  path.horizontalLineTo(18.0F);
                  path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                  path.verticalLineTo(8.0F);
                  path.lineToRelative(-6.0F, -6.0F);
                  path.close();
                  // Inner outline: from (6,20) up to (6,4), right to (13,4), down to (13,9), right
                  // to (18,9), down to (18,20) and back to (6,20).
                  path.moveTo(6.0F, 20.0F);
                  path.verticalLineTo(4.0F);
                  path.horizontalLineToRelative(7.0F);
                  path.verticalLineToRelative(5.0F);
                  path.horizontalLineToRelative(5.0F);
                  path.verticalLineToRelative(11.0F);
                  path.horizontalLineTo(6.0F);
                  path.close();
                  IconVectorBuilder.addPath(builder, path.nodes, fill);
                  icon = FileIcons.fileIcon = builder.build();
               }

               TextStyleHolder.Icon(icon, null, null, ColorSchemeTokens.iconColor(), composer, 48, 4);
            }
            break;
         case 4:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Cases 4 and 5 differ from case 0 only in the fixed string.
               TextComposables.Text(LocaleStrings.translate("Очистить историю?"), null, ColorSchemeTokens.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            break;
         case 5:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               TextComposables.Text(LocaleStrings.translate("Поиск"), null, ColorSchemeTokens.textColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            break;
         case 6:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               icon = AppUtilsKt.searchIcon;
               if (icon == null) {
                  builder = new IconVectorBuilder("Outlined.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                  fillType = VectorDefaults.defaultFillType;
                  fill = new SolidBrush(BrushFactory.black);
                  path = new VectorPathBuilder(2);
                  // The outer ring runs through (16,9.5), (9.5,3), (3,9.5) and (9.5,16) around
                  // (9.5,9.5). The handle then goes out through (14,15.5), (19,20.49) and
                  // (20.49,19) and back to (15.5,14).
                  path.moveTo(15.5F, 14.0F);
                  path.horizontalLineToRelative(-0.79F);
                  path.lineToRelative(-0.28F, -0.27F);
                  path.curveTo(15.41F, 12.59F, 16.0F, 11.11F, 16.0F, 9.5F);
                  path.curveTo(16.0F, 5.91F, 13.09F, 3.0F, 9.5F, 3.0F);
                  path.reflectiveCurveTo(3.0F, 5.91F, 3.0F, 9.5F);
                  path.reflectiveCurveTo(5.91F, 16.0F, 9.5F, 16.0F);
                  path.curveToRelative(1.61F, 0.0F, 3.09F, -0.59F, 4.23F, -1.57F);
                  path.lineToRelative(0.27F, 0.28F);
                  path.verticalLineToRelative(0.79F);
                  path.lineToRelative(5.0F, 4.99F);
                  path.lineTo(20.49F, 19.0F);
                  path.lineToRelative(-4.99F, -5.0F);
                  path.close();
                  // Inner circle: points 4.5 units from (9.5,9.5), at (5,9.5), (9.5,5) and
                  // (14,9.5), then back to (9.5,14).
                  path.moveTo(9.5F, 14.0F);
                  path.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
                  path.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
                  path.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
                  path.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
                  path.close();
                  IconVectorBuilder.addPath(builder, path.nodes, fill);
                  // The result goes to the local first and then to AppUtilsKt.searchIcon. The
                  // other icons assign both in one expression, with the same effect.
                  icon = builder.build();
                  AppUtilsKt.searchIcon = icon;
               }

               TextStyleHolder.Icon(icon, null, null, ColorSchemeTokens.accentColor(), composer, 48, 4);
            }
            break;
         case 7:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Same as the other labels but drawn in the dim color.
               TextComposables.Text(LocaleStrings.translate("Очистить историю"), null, ColorSchemeTokens.dimColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
            }
            break;
         default:
            composer = (Composer)composerArg;
            changed = ((Number)changedArg).intValue();
            if ((changed & 3) == 2 && composer.getSkipping()) {
               composer.skipToGroupEnd();
            } else {
               // Index 8 and any index outside 0 to 7 land here. The icon comes from
               // AppUtilsKt.cleaningServicesIcon() rather than a local cache and is tinted dim,
               // like the case 7 label.
               TextStyleHolder.Icon(AppUtilsKt.cleaningServicesIcon(), null, null, ColorSchemeTokens.dimColor(), composer, 48, 4);
            }
      }

      return Unit.INSTANCE;
   }
}
