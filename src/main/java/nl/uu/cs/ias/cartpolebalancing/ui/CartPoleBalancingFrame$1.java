package nl.uu.cs.ias.cartpolebalancing.ui;
