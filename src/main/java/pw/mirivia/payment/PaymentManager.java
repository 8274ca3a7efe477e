/*
 * Builds store offers for balance packs and tracks one purchase at a time. registerProducts fills
 * a PurchaseManagerConfig with six consumable offers, taking identifiers from either the Android
 * or the iOS set of BalancePack labels. On any other platform the config stays empty. buy marks
 * the previous PaymentStatus consumed and returns a fresh one with no receipt, product or error.
 */
package pw.mirivia.payment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.core.Platform;
import pw.mirivia.remotelists.BalancePack;

public final class PaymentManager implements Disposable {

	/**
	 * Holds the latest status returned by buy; it is null until the first call.
	 */
	private PaymentStatus purchase;

	// builds the consumable balance offers for the current store platform
	public static void registerProducts(){

		final PurchaseManagerConfig offer = new PurchaseManagerConfig();

		// Android is tested first, and the iOS set is used only when the Android check fails.
		if (Platform.isAndroid()) {

			// CONSUMABLE

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_50_GOOGLE.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_160_GOOGLE.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_500_GOOGLE.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_1150_GOOGLE.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_1800_GOOGLE.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_3750_GOOGLE.getLabel())
			);

		} else

		if (Platform.isIOS()) {

			// CONSUMABLE

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_50_IOS.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_160_IOS.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_500_IOS.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_1150_IOS.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_1800_IOS.getLabel())
			);

			offer.addOffer(
				new Offer()
					.setType(OfferType.CONSUMABLE)
					.setIdentifier(BalancePack.BALANCE_3750_IOS.getLabel())
			);

		}

		new PaymentBootstrap();
	}

	public final PaymentStatus buy(final BalancePack pack) {
		Gdx.app.log("Payment", "buying an item " + pack);

		// A caller still holding the earlier status will see isConsumed return true.
		if (purchase != null) {
			purchase.markConsumed();
		}

		// A fresh status reports isFinished, hasReceipt and hasError all as false.
		purchase = new PaymentStatus();

		pack.getLabel();

		return purchase;
	}

	/**
	 * Nothing is released, since this manager keeps no resources beyond the current status.
	 */
	@Override
	public final void dispose() {
	}
}
