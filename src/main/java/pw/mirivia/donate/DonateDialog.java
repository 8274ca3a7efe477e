/*
 * Builds the purchase form for a nick pack, with sections for nick, skin, sticker set, password
 * and the invisible and rotating extras, plus a running price and a confirm button. build lays the
 * sections into table. The helper classes in this package keep a reference to the dialog, write
 * its package-private fields (nick, password, stickerSet, the check actors) and then call
 * updatePrice. When existingSkin is set the form edits that pack: its nick is locked, and owned
 * extras are pre-checked and not charged again. build can run more than once, because picking a
 * sticker set calls it again, so several steps reuse state from the previous pass.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.Game;
import pw.mirivia.ui.widget.ImageActor;
import pw.mirivia.ui.widget.LabeledTextField;
import pw.mirivia.ui.widget.TextLabel;
import pw.mirivia.remotelists.Pack;
import pw.mirivia.remotelists.StickerSet;
import pw.mirivia.resource.Fonts;
import pw.mirivia.resource.Strings;
import pw.mirivia.resource.TextureAsset;

public final class DonateDialog extends BaseDialog  {
	/**
	 * Pack being edited, or null for a new purchase; most branches in build, updatePrice and the
	 * helper classes test it.
	 */
	Pack existingSkin;
	/**
	 * Set picked through StickerSetCallback; it takes the place of the pack's own set in the
	 * sticker section.
	 */
	StickerSet stickerSet;
	private ImageActor nickBox, skinBox, stickerSetBox, passwordBox, invisibleBox, rotatingBox, confirmBox;
	private Group additionalOptionsLabel;
	LabeledTextField nickField;
	LabeledTextField passwordField;
	private ImageActor skinCheck;
	ImageActor passwordCheck, invisibleCheck, rotatingCheck;
	private ImageActor coinIcon;
	TextLabel priceLabel;
	private Group priceGroup;
	/**
	 * nick and password follow the text fields through NickTextUpdater and PasswordTextUpdater;
	 * origin is passed unchanged to the save call in SaveTask.
	 */
	String nick, password, origin;
	/**
	 * Newly chosen skin image; non-null means a skin is being bought, which updatePrice,
	 * RotatingSkinToggle and SaveTask all test.
	 */
	Texture skinTexture;
	private TextureRegion skinRegion;
	
	public DonateDialog( String nick, Texture skinTexture, TextureRegion skinRegion, String origin) {
		super();
		this.nick = nick;
		this.skinTexture = skinTexture;
		this.skinRegion = skinRegion;
		this.origin = origin;
	}

	@Override
	public final void build(){
		super.build();
		// Reprices the form whenever the price source reports new prices.
		PriceUpdater updater = new PriceUpdater( this );
		Game.getPrices().addListener( updater );		
		//Nick
		nickBox = addSection( TextureAsset.DONATE_SKIN_ICON.getRegion(), Strings.NICK.getText() + ":", nickStyle);		
		nickField = new LabeledTextField( nick != null? nick : "", Fonts.GAME, Color.WHITE, Strings.ENTER_NICK.getText() );
		if( existingSkin != null ) nickField.setText( existingSkin.getNick() );
		nickField.setSize(340f, 25f);
		nickField.setPosition(200,  nickBox.getHeight() /2f+14, Align.left|Align.top);
		nickField.setDisabled( existingSkin != null );
		nickField.setTextFieldFilter( new NickFilter( this ) );
		nickBox.addActor( nickField );
		nickBox.addListener( new NickClickListener( this ) );
		//Skin
		if( skinTexture == null && existingSkin != null && existingSkin.hasSkin()){
			skinBox = addSection(Game.getSkinTextures().getSkinRegion( existingSkin, true) , Strings.SKIN_TITLE.getText(), nickStyle );
		} else if( skinBox == null ) {
			skinBox = addSection(TextureAsset.CIRCLED_BLOB.getRegion(), Strings.SKIN_TITLE.getText(), nickStyle );
		}
		if( skinTexture != null && skinRegion != null){
			skinBox = addSection( skinRegion, Strings.SKIN_TITLE.getText(), nickStyle );			
		}
		skinCheck = new ImageActor( TextureAsset.DONATE_CHECK.getRegion() );
		skinCheck.setSize(58f, 50f);
		skinCheck.setPosition( skinBox.getWidth() -25, skinBox.getHeight() /2f, Align.right );
		if(( existingSkin != null && existingSkin.hasSkin()) || skinTexture != null ) {
			skinCheck.setVisible( true );
		} else {
			skinCheck.setVisible( false );
		}
		skinBox.addActor( skinCheck );
		additionalOptionsLabel = addLabel( Strings.ADDITIONAL_OPTIONS.getText() );
		//StickerSet
		if( existingSkin != null ) {
			StickerSet packSet = Game.getRemoteLists().findStickerSet( existingSkin.getStickerSetId() );
			if( packSet != null ) {
				stickerSetBox = addStickerSection( packSet.getIcon(), Strings.STICKER_SET_TITLE.getText(), packSet.getTitle(), nickStyle );
			}
		}
		if( stickerSet != null ){
			stickerSetBox = addStickerSection( stickerSet.getIcon(), Strings.STICKER_SET_TITLE.getText(), stickerSet.getTitle(), nickStyle );			
		} else if( stickerSetBox == null ){
			stickerSetBox = addSection( TextureAsset.CIRCLED_BLOB.getRegion(), Strings.STICKER_SET_TITLE.getText(), nickStyle );			
		}
		stickerSetBox.setOnClick( new StickerSetPicker( this ));
		//Password
		passwordBox = addSection( TextureAsset.DONATE_PASSWORD_ICON.getRegion(), Strings.PASSWORD.getText(), passwordStyle );
		passwordCheck = new ImageActor( TextureAsset.DONATE_CHECK.getRegion() );
		passwordCheck.setSize(58f, 50f);
		passwordCheck.setPosition( passwordBox.getWidth() -25, passwordBox.getHeight() /2f, Align.right );
		passwordField = new LabeledTextField( "", Fonts.MENU, Color.LIGHT_GRAY, existingSkin != null ? Strings.ENTER_NEW_PASSWORD.getText():  Strings.ENTER_PASSWORD.getText(), true );
		passwordField.setSize(360f, 25f);
		passwordField.setPosition(280, passwordBox.getHeight() /2f+14, Align.left|Align.top);
		// A typed password wins over the stored one, so it survives a rebuild; the check shows
		// whenever either exists.
		if( password != null && password.length() > 0 ){
			passwordField.setText( password );
			passwordCheck.setVisible( true );
		} else if( existingSkin != null && existingSkin.hasPassword() ){
			passwordField.setText(  existingSkin.getPassword() );
			passwordCheck.setVisible( true );
		} else {
			passwordCheck.setVisible( false );
		}
		
		
		passwordBox.addActor( passwordCheck );
		passwordBox.addActor( passwordField );
		passwordBox.addListener( new PasswordClickListener( this ) );
		passwordField.setTextFieldFilter( new PasswordFilter( this ) );
	
		//Invisible
		invisibleBox = addSection( TextureAsset.DONATE_INVISIBLE_SKIN.getRegion(), Strings.INVISIBLE_NICK.getText(), invisibleStyle );
		// Created only on the first build, so a state the user toggled is kept when build runs
		// again after a sticker set pick.
		if( invisibleCheck == null ){
			invisibleCheck = new ImageActor( TextureAsset.DONATE_CHECK.getRegion() );
			invisibleCheck.setSize(58f, 50f);
			invisibleCheck.setPosition( invisibleBox.getWidth() -25, invisibleBox.getHeight() /2f, Align.right );
			if( existingSkin != null && existingSkin.isInvisible() ){
				invisibleCheck.setVisible( true );
			} else {
				invisibleCheck.setVisible( false );				
			}
		}
		invisibleBox.addActor( invisibleCheck );
		// An extra the pack already owns gets no toggle, so it stays on and cannot be turned off
		// here.
		if( existingSkin == null || !existingSkin.isInvisible() ) {
			invisibleBox.setOnClick( new InvisibleNickToggle( this ));
		}
		//Rotating
		rotatingBox = addSection( TextureAsset.DONATE_ROTATING_SKIN.getRegion(), Strings.ROTATING_SKIN.getText(), rotatingStyle );
		if( rotatingCheck == null ){
			rotatingCheck = new ImageActor( TextureAsset.DONATE_CHECK.getRegion() );
			rotatingCheck.setSize(58f, 50f);
			rotatingCheck.setPosition( rotatingBox.getWidth() -25, rotatingBox.getHeight() /2f, Align.right );
			if( existingSkin != null && existingSkin.isRotating() ){
				rotatingCheck.setVisible( true );
			} else {
				rotatingCheck.setVisible( false );				
			}
		}
		rotatingBox.addActor( rotatingCheck );
		if( existingSkin == null || !existingSkin.isRotating() ) {
			rotatingBox.setOnClick( new RotatingSkinToggle( this ));
		}
		//Price
		coinIcon = new ImageActor(TextureAsset.DONATE_COIN3.getRegion() );
		coinIcon.setSize(74f, 74f);
		// The starting text "10" only gives the group below a width to measure; updatePrice at the
		// end of build writes the real total, and the group keeps the width of this first text.
		priceLabel = new TextLabel("10", Fonts.MENU_ROUNDED, 52f, priceColor);
		priceLabel.setPosition( coinIcon.getWidth() +20,  coinIcon.getHeight() /2f, Align.left);
		priceGroup = new Group();
		priceGroup.addActor( coinIcon );
		priceGroup.addActor( priceLabel );
		priceGroup.setSize( coinIcon.getWidth() +20 +priceLabel.getTextWidth(), coinIcon.getHeight());
		//confirmBox
		confirmBox = addButton(existingSkin == null, null);
		confirmBox.setOnClick( new SaveTask( this ) );
		//Table
		table.clear();
		table.row().padTop(10f);
		table.add( nickBox );
		table.row().padTop( 20f );
		table.add( skinBox );
		table.row().padTop( 40f );
		table.add( additionalOptionsLabel ).spaceTop( 25f );
		table.row().padTop(15f);
		table.add( stickerSetBox );
		table.row().padTop( 20f );
		table.add( passwordBox);
		table.row().padTop( 20f );
		table.add( invisibleBox );
		table.row().padTop( 20f );
		table.add( rotatingBox );
		table.row().padTop( 30f );
		table.add( priceGroup );	
		table.row().padTop( 30f );
		table.add( confirmBox );
		table.row().padTop( 20f );
		updatePrice();
		
	}

	/**
	 * Sums the price of each part being bought and writes the total to priceLabel. A new pack pays
	 * the nick price. An edit pays for a new image only: the skin price if the pack had a skin,
	 * else the nick price. A typed password adds the change price if the pack had one, else the
	 * set price. Invisible and rotating count only when checked and not owned. Example: a new pack
	 * with a typed password and invisible checked, at prices 10, 5 and 3, shows 18.
	 */
	final void updatePrice() {
		int price = 0;
    	if( existingSkin != null ){
            if( skinTexture != null ){
            	if( existingSkin != null && existingSkin.hasSkin() ){
            		price += Game.getPrices().getSkinPrice() ;
            	} else {
            		price += Game.getPrices().getNickPrice() ;
            	}
            }
        } else {
        	price += Game.getPrices().getNickPrice() ;
        }
        if( password != null && password.length() > 0 ){
            	if( existingSkin != null && existingSkin.hasPassword() ){ 
            		price += Game.getPrices().getChangePasswordPrice() ;
            	} else {
            		price += Game.getPrices().getSetPasswordPrice() ;
            	}
        }

        if( invisibleCheck.isVisible() && ( existingSkin == null || !existingSkin.isInvisible() ) ){
    		price += Game.getPrices().getInvisiblePrice() ;
        }

        if( rotatingCheck.isVisible() && ( existingSkin == null || !existingSkin.isRotating() ) ){
    		price += Game.getPrices().getRotatingPrice() ;
        }
        priceLabel.setText(String.valueOf( price ) );
		
	}
	
	/**
	 * consumePixmap needs prepared texture data, hence the prepare call. The returned pixmap and
	 * the texture are both disposed and the field is cleared, so a second call skips the block. A
	 * failure is logged, not thrown.
	 */
	@Override
	public final void disposeResources() {
		super.disposeResources();
		if( skinTexture != null ){
			try{
				if(!skinTexture.getTextureData().isPrepared()){
					skinTexture.getTextureData().prepare();
				}
				skinTexture.getTextureData().consumePixmap().dispose();
				skinTexture.dispose();
				skinTexture = null;
			} catch( Exception e){
				Gdx.app.error("Dispose error", e.getMessage());
			}
		}
	}
	/**
	 * Closing returns to the previous screen.
	 */
	@Override
	protected final void onClose(){
		Game.getScreens().goBack();	
	}

}
