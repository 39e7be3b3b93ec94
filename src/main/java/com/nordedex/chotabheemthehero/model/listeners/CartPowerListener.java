/*
 * Lets the motor-cart power read the cart count and register each new Cart.
 */
package com.nordedex.chotabheemthehero.model.listeners;

import com.nordedex.chotabheemthehero.model.Cart;

public interface CartPowerListener {
	public int getCartVectSize();

	public void addCartRef(Cart cart);
}
