package nl.uu.cs.ias.cartpolebalancing.controllers;
